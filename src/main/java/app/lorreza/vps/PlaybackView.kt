/*
 * Plays a numbered JPEG sequence from a directory as a cropped full-view image, turning each frame
 * a quarter turn before display. setupPlayback counts the frames and shows the first one.
 * startPlayback then launches a PlaybackLoop on the view's main-thread scope, and that loop calls
 * loadFrame and advances frameIndex. stopPlayback or detaching ends the loop, and detaching also
 * cancels the scope itself.
 */
package app.lorreza.vps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.widget.ImageView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlaybackView(context: Context) : ImageView(context) {
    private val tag = "PlaybackView"
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        // The index is padded to five digits, so index 7 maps to 00007.jpg.
        fun frameFilePath(frameDirectory: File, frameIndex: Int): String =
            File(frameDirectory, String.format("%05d.jpg", frameIndex)).absolutePath
    }

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    var playbackJob: Job? = null
    var playing = false
    var frameDirectory: File? = null
    var frameIndex = 0
    var frameCount = 0

    fun setupPlayback(directory: File) {
        frameDirectory = directory
        frameCount = 0
        if (directory.exists() && directory.isDirectory) {
            // Counts consecutive files from 00000.jpg upward; the first missing index ends the
            // count, so files after a gap are never played.
            while (true) {
                val frameFile = File(frameFilePath(directory, frameCount))
                if (!frameFile.exists()) break
                frameCount++
            }
        }
        Log.d(tag, "Set image directory: ${directory.absolutePath}, total frames: $frameCount")
        // Runs even with zero frames; the decode then yields nothing and only a warning is logged.
        loadFrame(directory, 0)
    }

    /** Plays the frames from the first, in order, until stopped. */
    fun startPlayback() {
        val directory = frameDirectory ?: return
        // Any running loop is cancelled first, so two loops never advance frameIndex together.
        stopPlayback()
        if (frameCount == 0) return
        frameIndex = 0
        playing = true
        playbackJob = scope.launch { PlaybackLoop(scope, this@PlaybackView, directory).run() }
    }

    fun stopPlayback() {
        playing = false
        playbackJob?.cancel()
        playbackJob = null
    }

    fun loadFrame(frameDirectory: File, index: Int) {
        val frameFilePath = frameFilePath(frameDirectory, index)
        val bitmap = try {
            BitmapFactory.decodeFile(frameFilePath)
        } catch (e: Exception) {
            Log.e(tag, "Error loading bitmap from $frameFilePath: ${e.message}", e)
            null
        }
        if (bitmap != null) {
            // The decoded bitmap is freed once its rotated copy exists, and the previous frame's
            // bitmap only after the new one is set, so the view is never left showing a recycled
            // bitmap.
            val rotatedBitmap = bitmap.rotate90()
            bitmap.recycle()
            val oldDrawable = drawable as? BitmapDrawable
            val oldBitmap = oldDrawable?.bitmap
            setImageBitmap(rotatedBitmap)
            oldBitmap?.recycle()
        } else {
            Log.w(tag, "Failed to load frame at index $index")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playing = false
        playbackJob?.cancel()
        playbackJob = null
        Log.d(tag, "Playback stopped")
        scope.cancel()
    }
}

/** The frame turned a quarter turn clockwise: the camera records it sideways. */
fun Bitmap.rotate90(): Bitmap = Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(90f) }, true)
