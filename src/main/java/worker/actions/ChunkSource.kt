/*
 * Provides a zero-argument action that, by kind, does one of several things: reads the latest
 * result from an SDK session, polls pending requests, enqueues a WorkManager continuation, cancels
 * and reschedules WorkManager jobs, returns a view, makes a random UUID string, waits on a latch,
 * or builds a share-provider authority. Both WorkManager branches reach private members through
 * the reflection helpers at the end.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package worker.actions

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.view.View
import com.elnorix.nsdk.depth.DepthSession
import com.elnorix.nsdk.mapping.MappingStorageSession
import com.elnorix.nsdk.mesh.MeshingSession
import com.elnorix.nsdk.objectdetection.ObjectDetectionSession
import com.elnorix.nsdk.vps.VPSSession
import com.elnorix.nsdk.wps.WPSSession
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits
import java.util.UUID
import jobs.JobSchedulerCompat
import share.RequestTracker
import share.ShareHelper
import sync.CountDownHolder

/**
 * Zero-argument action whose behaviour is chosen by [kind];
 * [captured] is the object the chosen branch works on.
 */
internal class FunctionChunkSource(
    private val captured: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (captured as DepthSession).latestDepth()
        1 -> (captured as MappingStorageSession).update
        2 -> (captured as ObjectDetectionSession).getLatestDetections()
        3 -> (captured as WPSSession).latestGeolocation()
        4 -> (captured as RequestTracker).pending.poll()
        5 -> {
            val continuation = captured as WorkContinuationImpl
            EnqueueRunnable::class.java.hidden("TAG")
            // Cycle check: any id of the continuation that also appears among its prerequisites
            // counts as a cycle. For example, ids {a} with prerequisites {a} throws below.
            val visited = HashSet<String>()
            visited.addAll(continuation.allIds)
            val prerequisiteIds = WorkContinuationImpl.prerequisitesFor(continuation)
            var hasCycles = false
            for (id in visited) {
                if (prerequisiteIds.contains(id)) {
                    hasCycles = true
                    break
                }
            }
            if (!hasCycles) {
                visited.removeAll(continuation.allIds)
            }
            if (hasCycles) {
                throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            }
            val workManager = continuation.workManagerImpl
            val database = workManager.workDatabase
            val configuration = workManager.configuration
            // The content-URI limit check and the continuation processing share one transaction.
            // If either throws, setTransactionSuccessful is skipped and endTransaction rolls back.
            database.beginTransaction()
            val needsScheduling = try {
                checkContentUriTriggerWorkerLimits(database, configuration, continuation)
                // Invoked with a null receiver, so processContinuation must be static. Its Boolean
                // says whether scheduling is needed.
                val scheduling = EnqueueRunnable::class.java.hiddenMethod("processContinuation", WorkContinuationImpl::class.java)
                    .invoke(null, continuation) as Boolean
                database.setTransactionSuccessful()
                scheduling
            } finally {
                database.endTransaction()
            }
            if (needsScheduling) {
                // Runs only after endTransaction, outside the transaction.
                Schedulers.schedule(configuration, workManager.workDatabase, workManager.schedulers)
            }
            Unit
        }
        6 -> {
            val workManager = captured as WorkManagerImpl
            val sdkInt = Build.VERSION.SDK_INT
            SystemJobScheduler::class.java.hidden("TAG")
            val context = workManager.applicationContext
            // On API 34 and later, jobs in the namespaced scheduler are cancelled first.
            if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                JobSchedulerCompat.namespacedScheduler(context).cancelAll()
            }
            // Pending jobs are fetched and cancelled one id at a time. A null or empty list skips
            // the loop.
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
            val jobs = SystemJobScheduler::class.java.hiddenMethod("getPendingJobs", Context::class.java, JobScheduler::class.java)
                .invoke(null, context, jobScheduler) as List<JobInfo>?
            if (jobs != null && !jobs.isEmpty()) {
                for (info in jobs) {
                    SystemJobScheduler::class.java.hiddenMethod("cancelJobById", JobScheduler::class.java, Int::class.java)
                        .invoke(null, jobScheduler, info.id)
                }
            }
            val workDatabase = workManager.workDatabase
            val workSpecStore = workDatabase.workSpecDao()
            // The DAO's private database and prepared reset statement are read reflectively so the
            // reset runs directly.
            val database = WorkSpecDao_Impl::class.java.hidden("__db", workSpecStore) as RoomDatabase
            database.assertNotSuspendingTransaction()
            val statementPool = WorkSpecDao_Impl::class.java.hidden("__preparedStmtOfResetScheduledState", workSpecStore) as SharedSQLiteStatement
            // The outer finally releases the statement back to its pool even when the transaction
            // throws.
            val statement = statementPool.acquire()
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                statementPool.release(statement)
            }
            // Once jobs are cancelled and scheduled state is cleared, the work is handed back to
            // the schedulers.
            Schedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers)
            Unit
        }
        7 -> (captured as MeshingSession).latestMeshUpdate()
        8 -> VPSSession.collectAnchorUpdates(captured as VPSSession)
        9 -> captured as View
        10 -> UUID.randomUUID().toString()
        // The caller blocks inside await before Unit is returned.
        11 -> {
            (captured as CountDownHolder).latch.await()
            Unit
        }
        else -> {
            // Any kind outside 0 to 11 lands here. The activity's package name is preferred, with
            // the context's as fallback. For example, package a.b gives
            // a.b.flutter.share_provider.
            val helper = captured as ShareHelper
            val activity = helper.activity
            (activity ?: helper.context).packageName + ".flutter.share_provider"
        }
    }
}

// work-runtime 2.9.1 keeps these members private, so they are reached by reflection.
private fun Class<*>.hidden(name: String, owner: Any? = null): Any? =
    getDeclaredField(name).apply { isAccessible = true }.get(owner)

/**
 * Finds a declared method by name and parameter types and makes it accessible. It throws
 * NoSuchMethodException when the signature does not match.
 */
private fun Class<*>.hiddenMethod(name: String, vararg types: Class<*>) =
    getDeclaredMethod(name, *types).apply { isAccessible = true }
