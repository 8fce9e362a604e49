// Stand-in for WorkManager's job scheduler namespace helper (newer than the served work-runtime 2.9.1): the
// scheduler of WorkManager's own job namespace.
package jobs

import android.app.job.JobScheduler
import android.content.Context

object JobSchedulerCompat {
    @JvmStatic
    fun namespacedScheduler(context: Context): JobScheduler =
        context.getSystemService(JobScheduler::class.java)!!.forNamespace("androidx.work.systemjobscheduler")
}
