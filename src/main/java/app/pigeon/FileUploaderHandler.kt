/*
 * Serves the four uploader channels for one UploadScheduler, picking the operation by the kind set
 * at registration. Each branch reads its positional arguments, then calls the scheduler or reads
 * its maps. It replies with pigeon's envelope: a one-element list holding the result on success,
 * or a three-element list of error code, message and details on failure. The query branch combines
 * workIdByTaskId, statusByTaskId and pendingByTaskId to report a task's state.
 */
package app.pigeon

import android.util.Log
import app.replies.ReplyWrapper
import app.ixtefen.UploadScheduler
import io.flutter.plugin.common.BasicMessageChannel
import java.net.URLConnection

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class FileUploaderHandler(
    private val scheduler: UploadScheduler,
    private val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(args: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            0 -> {
                val list = args as List<Any?>
                val submissionId = list[0] as String
                val tempFilePath = list[1] as String
                val targetUrlString = list[2] as String
                // A throw from the scheduler is caught and sent back as an error reply. An
                // ApiError keeps its own fields, while any other exception sends its class name,
                // toString, and its cause plus stack trace, so an IOException yields "IOException"
                // as the code.
                val wrapped: List<Any?> = try {
                    // The content type is guessed from the file name, falling back to
                    // application/octet-stream when no type is found; whatever enqueueUpload
                    // returns becomes the single reply value.
                    listOf(scheduler.enqueueUpload(tempFilePath, targetUrlString, URLConnection.guessContentTypeFromName(tempFilePath) ?: "application/octet-stream"))
                } catch (exception: Throwable) {
                    if (exception is ApiError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception::class.java.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                    }
                }
                reply.reply(wrapped)
            }
        1 -> {
            val list = args as List<Any?>
            val taskId = list[0] as String
            val wrapped: List<Any?> = try {
                // An unknown taskId is not an error: with no work id, nothing is cancelled and
                // success is still sent.
                val workId = scheduler.workIdByTaskId[taskId]
                if (workId != null) scheduler.workManager.cancelWorkById(workId)
                listOf(null)
            } catch (exception: Throwable) {
                if (exception is ApiError) {
                    listOf(exception.code, exception.message, exception.details)
                } else {
                    listOf(exception::class.java.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                }
            }
            reply.reply(wrapped)
        }
        // The removeUploadObserver channel lands here and calls cancelTask on the scheduler.
        2 -> {
            val list = args as List<Any?>
            val taskId = list[0] as String
            val wrapped: List<Any?> = try {
                scheduler.cancelTask(taskId)
                listOf(null)
            } catch (exception: Throwable) {
                if (exception is ApiError) {
                    listOf(exception.code, exception.message, exception.details)
                } else {
                    listOf(exception::class.java.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                }
            }
            reply.reply(wrapped)
        }
        else -> {
            val list = args as List<Any?>
            val taskId = list[0] as String
            // Unlike the other branches, the envelope here is built by ReplyWrapper from a Result.
            val onResult: (Result<UploadProgress>) -> Unit = ReplyWrapper(reply, 12)
            val terminal = scheduler.pendingByTaskId[taskId]
            // The checks run in order. An entry in pendingByTaskId wins and gives COMPLETED, or
            // FAILED with its error. Otherwise a known work id gives UPLOADING with the stored
            // progress, or PENDING while no progress is stored. A task found in neither map is
            // UNKNOWN.
            val result: UploadProgress = when {
                terminal != null -> {
                    if (terminal.succeeded) {
                        UploadProgress(UploadState.COMPLETED, null, null)
                    } else {
                        UploadProgress(UploadState.FAILED, null, terminal.error)
                    }
                }
                scheduler.workIdByTaskId.containsKey(taskId) -> {
                    val progress = scheduler.statusByTaskId[taskId]
                    if (progress != null) {
                        UploadProgress(UploadState.UPLOADING, progress, null)
                    } else {
                        UploadProgress(UploadState.PENDING, null, null)
                    }
                }
                else -> {
                    UploadProgress(UploadState.UNKNOWN, null, null)
                }
            }
            onResult.invoke(Result.success(result))
        }
        }
    }
}
