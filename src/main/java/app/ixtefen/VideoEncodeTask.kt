/*
 * Turns a scan's numbered JPEG frames into a small video at a fixed frame rate. It collects frames
 * up to the first gap, keeps every fifth one, shrinks and rotates each to 136 by 180, repacks the
 * pixels as RGBA bytes and hands them to the native VideoWriter. encode blocks and returns false
 * on a setup or frame encoding failure, and otherwise returns the result of finishing the writer.
 */
package app.ixtefen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import app.pigeon.ScanExportFlutterApi
import app.scene.FrameSource
import com.elnorix.ixtefen.VideoWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.nio.ByteBuffer

internal class VideoEncodeTask(
    private val framesDir: File,
    private val outputDir: String,
    private val frameSource: FrameSource,
    private val session: IxteFenHostApi,
    private val progressListener: ScanExportFlutterApi
) {
    fun encode(): Boolean {
        val videoFile = File(outputDir, "video.mp4")
        if (!framesDir.isDirectory) {
            Log.e("NativeVideoEncoder", "Not a directory: ${framesDir.absolutePath}")
            return false
        }

        val frameFiles = ArrayList<File>()
        var index = 0
        while (true) {
            // Frames must be numbered contiguously from zero with five digits. The scan stops at
            // the first missing number, so with 00000 to 00011 present and 00012 absent, 00013
            // onward is never read.
            val frameFile = File(framesDir, String.format("%05d.jpg", index))
            if (!frameFile.exists()) {
                break
            }
            frameFiles.add(frameFile)
            index++
        }
        if (frameFiles.isEmpty()) {
            Log.e("NativeVideoEncoder", "No frames found in ${framesDir.absolutePath}")
            return false
        }

        val frameStride = 5
        val strideFrames = ArrayList<File>()
        for ((frameIndex, frameFile) in frameFiles.withIndex()) {
            // Keeps indices 0, 5, 10 and so on; 12 frames (0 to 11) give three: 0, 5 and 10.
            if (frameIndex % frameStride == 0) {
                strideFrames.add(frameFile)
            }
        }

        if (strideFrames.isEmpty()) {
            Log.e(
                "NativeVideoEncoder",
                "No frames after stride $frameStride"
            )
            return false
        }

        // These must match the 136 by 180 bitmap decodeRotateTo180x136 produces, since pixels and
        // frameBuffer are sized from them and getPixels fills them from that bitmap.
        val width = 136
        val height = 180
        val frameRate = 15.0
        Log.i(
            "NativeVideoEncoder",
            "Encoding ${strideFrames.size} frames (stride $frameStride) to ${videoFile.absolutePath}"
        )

        val encoderHandle =
            VideoWriter.startFixedFramerate(videoFile.absolutePath, width, height, frameRate)
        if (encoderHandle == 0L) {
            Log.e("NativeVideoEncoder", "VideoWriter.startFixedFramerate failed")
            return false
        }

        val totalStrideFrames = strideFrames.size
        val frameBuffer = ByteBuffer.allocateDirect(width * height * 4)
        val pixels = IntArray(width * height)
        // Starting 0.02 below zero makes the first encoded frame always report, since its progress
        // is above 0.
        var lastProgress = -0.02f
        strideFrames.forEachIndexed { counter, frameFile ->
            val bitmap = decodeRotateTo180x136(frameFile)
            // Frames that fail to decode are skipped, with no encoding and no progress update.
            if (bitmap != null) {
                val bmpW = bitmap.width
                val bmpH = bitmap.height
                bitmap.getPixels(pixels, 0, bmpW, 0, 0, bmpW, bmpH)
                frameBuffer.clear()
                // Each ARGB int becomes four bytes in R, G, B, A order, so 136 times 180 pixels
                // fill the 97920-byte direct buffer.
                for (i in pixels.indices) {
                    val pixel = pixels[i]
                    frameBuffer.put(((pixel shr 16) and 0xFF).toByte()) // R
                    frameBuffer.put(((pixel shr 8) and 0xFF).toByte()) // G
                    frameBuffer.put((pixel and 0xFF).toByte()) // B
                    frameBuffer.put(((pixel shr 24) and 0xFF).toByte()) // A
                }
                bitmap.recycle()

                if (!VideoWriter.encodeFrame(encoderHandle, frameBuffer, width, height)) {
                    Log.e("NativeVideoEncoder", "encodeFrame failed for $frameFile")
                    VideoWriter.finish(encoderHandle)
                    return false
                }

                val progress = (counter + 1).toFloat() / totalStrideFrames.toFloat()
                // Reports about every 2% step and always on the last frame; with 10 stride frames
                // each step is 0.1, so every frame reports.
                if (progress - lastProgress >= 0.02f || counter == totalStrideFrames - 1) {
                    lastProgress = progress
                    @Suppress("UNCHECKED_CAST")
                    session.scope.launch(Dispatchers.Main, block = ExportProgressCoroutine(progressListener, progress, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }

        return VideoWriter.finish(encoderHandle)
    }

    private fun decodeRotateTo180x136(path: File): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path.absolutePath, options)
        options.inJustDecodeBounds = false
        // Downsample by powers of two until the larger side fits within twice the target size
        val maxDimension = maxOf(options.outWidth, options.outHeight)
        val targetMax = maxOf(136, 180) * 2
        var sampleSize = 1
        // For a 1920 by 1440 frame, 1920 halves to 960, then 480, then 240, which is within 360,
        // so sampleSize is 8 and the decoded bitmap is about 240 by 180.
        while (maxDimension / sampleSize > targetMax) {
            sampleSize *= 2
        }
        options.inSampleSize = sampleSize
        val decoded = BitmapFactory.decodeFile(path.absolutePath, options) ?: return null

        // Rotate by 90 degrees and scale into a 136x180 bitmap
        val srcWidth = decoded.width
        val srcHeight = decoded.height
        val matrix = Matrix()
        matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f)
        matrix.postRotate(90f)
        val outWidth = 136f
        val outHeight = 180f
        // After the quarter turn the source height lies along x and its width along y, so x is
        // scaled by 136 over srcHeight and y by 180 over srcWidth; for 240 by 180 that is about
        // 0.756 and 0.75, which fills the output exactly.
        matrix.postScale(outWidth / srcHeight, outHeight / srcWidth)
        matrix.postTranslate(outWidth / 2.0f, outHeight / 2.0f)
        val rotated = Bitmap.createBitmap(136, 180, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.isFilterBitmap = true
        Canvas(rotated).drawBitmap(decoded, matrix, paint)
        decoded.recycle()
        return rotated
    }
}
