/*
 * Runs one scan export in three steps. It writes a rotated preview.jpg from the first frame,
 * encodes the frames in img into video.mp4, then asks the recording exporter for split archives of
 * the scan folder, reporting progress to Dart along the way. The preview step only logs its
 * failures, while a failed video encode ends the export. Each branch reports through callback
 * once, with success only when the archive export succeeds.
 */
package app.ixtefen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.callbacks.DispatchingFunction1
import app.pigeon.ApiError
import app.pigeon.ScanExportResolution
import app.pigeon.ScanExportFlutterApi
import app.scene.FrameSource
import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.recording.ExportResolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

internal class ScanExportTask(
    private val scanId: String,
    private val scanPath: String,
    private val session: IxteFenHostApi,
    private val callback: (Result<Unit?>) -> Unit,
    private val progressListener: ScanExportFlutterApi,
    private val splitSizeMb: Long,
    private val resolution: ScanExportResolution
) {

    /**
     * Suspends while video encoding runs on the IO dispatcher, so it must be called from a
     * coroutine, such as the one IxteFenHostApi.exportScan launches.
     */
    suspend fun export() {
        Log.i("HeadlessScanExporter", "Starting export - scanId: $scanId, path: $scanPath")

        val frame000JpgPath = File(scanPath, "img/00000.jpg").absolutePath
        val previewPath = File(scanPath, "preview.jpg").absolutePath
        val frame000JpgExists = File(frame000JpgPath).exists()

        if (frame000JpgExists) {
            try {
                val originalBitmap = BitmapFactory.decodeFile(frame000JpgPath)
                if (originalBitmap == null) {
                    Log.e("ImageUtils", "Failed to load image from: $frame000JpgPath")
                } else {
                    val rotatedBitmap = originalBitmap.rotated()
                    val outputStream = FileOutputStream(previewPath)
                    outputStream.use {
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    }
                    // Both bitmaps are recycled only after compress has written preview.jpg and
                    // the use block has closed the stream.
                    originalBitmap.recycle()
                    rotatedBitmap.recycle()

                    Log.d("ImageUtils", "Image rotated and saved successfully to: $previewPath")
                }
            } catch (e: Exception) {
                Log.e("ImageUtils", "Error rotating and saving image: ${e.message}", e)
            }
        }

        // Matches the Dart enum's raw value to an ExportResolution by ordinal, so both enums must
        // list their values in the same order. For example, raw 1 picks the second entry, and a
        // raw value with no entry falls back to MIXED.
        val resolutionEnum = ExportResolution.entries.toTypedArray()
            .firstOrNull { it.ordinal == resolution.raw }
            ?: ExportResolution.MIXED
        val imgDir = File(scanPath, "img")
        // Video encoding is skipped when the scan has no img directory, and the export goes
        // straight on to the archives.
        if (imgDir.exists() && imgDir.isDirectory) {
            val videoEncodeTask = VideoEncodeTask(
                framesDir = imgDir,
                outputDir = scanPath,
                frameSource = FrameSource(),
                session = session,
                progressListener = progressListener
            )

            // encode blocks on file decoding and native encoding, so it runs on the IO dispatcher;
            // its progress updates go back to the main thread through the session's scope.
            val videoEncodeSuccess = withContext(Dispatchers.IO) {
                videoEncodeTask.encode()
            }

            if (!videoEncodeSuccess) {
                Log.e("HeadlessScanExporter", "Video encoding failed for scanId: $scanId")
                callback(
                    Result.failure(
                        ApiError(
                            code = "400",
                            message = "Video encoding failed",
                        )
                    )
                )
                return
            }
        }

        // Reported once the preview and video steps are done, before the archive export starts;
        // the empty lambda ignores the reply.
        progressListener.exportProgressChanged(0.5) {}

        // Archives the scan folder under the scan id, splitting by uncompressed size in megabytes
        // with no practical cap on chunk count; the call is bounded by a 600000 ms (ten minute)
        // timeout, and archive progress is forwarded through a DispatchingFunction1 that wraps the
        // listener.
        val result = session.recordingExporter.exportSplitArchives(
            recordingIdentifier = scanPath,
            exportKey = scanId,
            chunkLimit = Int.MAX_VALUE,
            options = mapOf(
                "uncompressedSizeLimitMB" to splitSizeMb.toInt(),
                "metadata" to mapOf(
                    "privacy" to "private",
                    "developerId" to "YOUR_DEVELOPER_ID",
                ),
                "enforceUniformDirectoryFileCount" to false,
            ),
            resolution = resolutionEnum,
            timeoutMs = 600000L,
            onProgress = @Suppress("UNCHECKED_CAST") (DispatchingFunction1(progressListener, 4) as (Float) -> Unit)
        )

        when (result) {
            is AsyncResult.Success -> {
                Log.i("HeadlessScanExporter", "Export completed: $scanId")
                callback(Result.success(Unit))
            }

            is AsyncResult.Error -> {
                Log.e("HeadlessScanExporter", "Export failed: $scanId")
                callback(
                    Result.failure(
                        ApiError(
                            code = "400",
                            message = "Failed to export scan",
                        )
                    )
                )
            }

            AsyncResult.Timeout -> {
                Log.e("HeadlessScanExporter", "Export timed out: $scanId")
                callback(
                    Result.failure(
                        ApiError(
                            code = "400",
                            message = "Export timed out",
                        )
                    )
                )
            }
        }
    }
}

/** The bitmap turned a quarter turn clockwise, as the camera's frames are shown. */
internal fun Bitmap.rotated(): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, android.graphics.Matrix().apply { postRotate(90f) }, true)
