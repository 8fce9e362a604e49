/*
 * Uploads a file as a WorkManager coroutine job. doWork moves to the IO dispatcher and returns
 * whatever UploadWorkerSuspend, built with this worker, produces. uploadFile streams a local file
 * to a URL with HTTP PUT, publishing a 0 to 1 "progress" value and mapping the response code to
 * success or a failure carrying "error".
 */
package com.elnorix.portal_mobile_android

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.ixtefen.UploadWorkerSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

class FileUploadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        UploadWorkerSuspend(this@FileUploadWorker).invoke()
    }

    internal suspend fun uploadFile(
        sourcePath: String,
        uploadUrl: String,
        contentType: String
    ): Result {
        // Absolute paths are used directly, anything else is treated as a URI
        val file = if (sourcePath.startsWith("/")) {
            File(sourcePath)
        } else {
            File(URI(sourcePath))
        }
        val totalBytes = file.length()

        setProgress(workDataOf("progress" to 0.0))

        val url = URL(uploadUrl)
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "PUT"
            setRequestProperty("Content-Type", contentType)
            connectTimeout = 30_000
            readTimeout = 3_600_000  // 1 hour
            doOutput = true

            // A known length streams the body without buffering it; an empty or unmeasurable file
            // falls back to chunked mode, where 0 selects the default chunk size.
            if (totalBytes > 0) {
                setFixedLengthStreamingMode(totalBytes)
            } else {
                setChunkedStreamingMode(0)
            }
        }

        try {
            file.inputStream().use { input ->
                connection.outputStream.use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var totalRead = 0L
                    var bytesRead: Int

                    // Progress is published after every 64 KiB write, so a 256 KiB file reports
                    // 0.25, 0.5, 0.75 and 1.0.
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        totalRead += bytesRead

                        val progress = if (totalBytes > 0) {
                            totalRead.toDouble() / totalBytes.toDouble()
                        } else {
                            // With no known total, progress stays at 0.0 until the worker
                            // finishes.
                            0.0
                        }

                        setProgress(workDataOf("progress" to progress))
                    }
                }
            }

            // Reading the code after the output stream closes sends the request and waits for the
            // reply.
            val responseCode = connection.responseCode
            if (responseCode in 200..299) {
                return Result.success()
            } else {
                return Result.failure(workDataOf("error" to "HTTP $responseCode"))
            }
        } finally {
            // Runs on success, failure and exceptions alike, so the connection is always released.
            connection.disconnect()
        }
    }
}
