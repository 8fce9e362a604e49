/*
 * Runs a FileUploadWorker's upload using the four input keys that UploadScheduler.enqueueUpload
 * writes. The keys are checked in a fixed order, so only the first missing one is reported. A
 * missing task_id fails with no error data at all.
 */
package app.ixtefen

import androidx.work.ListenableWorker
import androidx.work.workDataOf

import com.elnorix.portal_mobile_android.FileUploadWorker

/**
 * Checks the worker's input data and runs the upload, turning missing input
 * and thrown exceptions into a failed result with an "error" entry.
 */
class UploadWorkerSuspend(private val worker: FileUploadWorker) {
    suspend fun invoke(): ListenableWorker.Result {
        if (worker.inputData.getString("task_id") == null) {
            return ListenableWorker.Result.failure()
        }
        val fileUrlString = worker.inputData.getString("file_uri") ?: run {
            return ListenableWorker.Result.failure(workDataOf("error" to "Missing file URI"))
        }
        val uploadUrlString = worker.inputData.getString("upload_url") ?: run {
            return ListenableWorker.Result.failure(workDataOf("error" to "Missing upload URL"))
        }
        val contentType = worker.inputData.getString("content_type") ?: run {
            return ListenableWorker.Result.failure(workDataOf("error" to "Missing content type"))
        }
        return try {
            // On success, the worker's own Result is returned unchanged.
            worker.uploadFile(fileUrlString, uploadUrlString, contentType)
        } catch (e: Exception) {
            ListenableWorker.Result.failure(workDataOf("error" to (e.message ?: "Unknown error")))
        }
    }
}
