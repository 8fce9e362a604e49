/*
 * Queues file uploads through WorkManager and tracks each one under a random task id.
 * enqueueUpload puts every request into one unique work chain with APPEND_OR_REPLACE, so uploads
 * run one after another and need a network connection. It registers an UploadStatusObserver on the
 * request's WorkInfo LiveData. cancelTask undoes that bookkeeping. workManager must be assigned
 * before any enqueue. Callers must invoke enqueueUpload on the main thread, because observeForever
 * requires it.
 */
package app.ixtefen

import app.pigeon.UploadHandler

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.elnorix.portal_mobile_android.FileUploadWorker

import java.util.UUID

// MARK: - Upload scheduling

object UploadScheduler : UploadHandler {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var workManager: WorkManager

    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val workIdByTaskId = LinkedHashMap<String, UUID>()
    /**
     * The LiveData is stored with its observer so that cancelTask can detach exactly that
     * observer.
     */
    @JvmField val observersByWorkId = LinkedHashMap<UUID, Pair<LiveData<WorkInfo?>, Observer<WorkInfo?>>>()
    @JvmField val statusByTaskId = LinkedHashMap<String, Double>()
    @JvmField val pendingByTaskId = LinkedHashMap<String, TerminalStatus>()

    /**
     * An unknown taskId makes every removal a no-op.
     */
    fun cancelTask(taskId: String) {
        workIdByTaskId.remove(taskId)?.let { workId ->
            observersByWorkId.remove(workId)?.let { (liveData, observer) ->
                liveData.removeObserver(observer)
            }
        }
        statusByTaskId.remove(taskId)
        pendingByTaskId.remove(taskId)
    }

    fun enqueueUpload(fileUri: String, uploadUrl: String, contentType: String): String {
        val taskId = UUID.randomUUID().toString()
        val req = OneTimeWorkRequestBuilder<FileUploadWorker>()
            .setInputData(
                workDataOf(
                    "task_id" to taskId,
                    "file_uri" to fileUri,
                    "upload_url" to uploadUrl,
                    "content_type" to contentType
                )
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // The mapping is stored before enqueueing, so the task id resolves to a work id as soon as
        // work starts.
        workIdByTaskId[taskId] = req.id
        workManager.beginUniqueWork("com.niantic.fileUploader", ExistingWorkPolicy.APPEND_OR_REPLACE, req)
            .enqueue()
        val liveData: LiveData<WorkInfo?> = workManager.getWorkInfoByIdLiveData(req.id)
        val observer = UploadStatusObserver(this, taskId, liveData, req.id)
        // observeForever has no lifecycle owner, so the observer stays attached until cancelTask
        // removes it.
        liveData.observeForever(observer)
        observersByWorkId[req.id] = liveData to observer
        return taskId
    }
}
