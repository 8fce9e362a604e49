/*
 * Shows a playback frame's bitmap and orients it to match the device display. setPlaybackFrame
 * stores the frame's camera orientation and bitmap, then updateDisplayMatrix combines the current
 * display rotation with that orientation through ImageMath.displayTransform. The result is applied
 * as the image matrix. onSizeChanged recomputes it whenever the view is resized. When there is no
 * bitmap or the view has no size yet, the view falls back to plain center-crop scaling.
 */
package com.elnorix.nsdk.playback

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import android.view.Surface
import android.view.WindowManager
import android.widget.ImageView
import com.elnorix.nsdk.Orientation
import com.elnorix.nsdk.utils.ImageMath

class PlaybackBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Null means the frame gave no usable orientation, so updateDisplayMatrix guesses one from the
     * bitmap's aspect ratio.
     */
    private var lastRecordedOrientation: Orientation? = null

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    private fun clearDisplayMatrix() {
        scaleType = ScaleType.CENTER_CROP
        imageMatrix = null
    }

    /**
     * Returns null only when the pre-API-30 path cannot get a WindowManager; a missing display or
     * an unrecognised rotation yields PORTRAIT.
     */
    private fun getCurrentDisplayOrientation(): Orientation? {
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return null
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay
        }
        return when (display?.rotation) {
            Surface.ROTATION_0 -> Orientation.PORTRAIT
            Surface.ROTATION_90 -> Orientation.LANDSCAPE_RIGHT
            Surface.ROTATION_180 -> Orientation.PORTRAIT_UPSIDE_DOWN
            Surface.ROTATION_270 -> Orientation.LANDSCAPE_LEFT
            else -> Orientation.PORTRAIT
        }
    }

    private fun updateDisplayMatrix() {
        // A null drawable, or one that is not a BitmapDrawable, resets the view to center crop.
        val imageBitmap = (drawable as? BitmapDrawable)?.bitmap ?: run {
            clearDisplayMatrix()
            return
        }

        val viewWidth = width
        val viewHeight = height
        // Before the first layout the size is 0×0, and a transform to zero pixels would hide the
        // image, so center crop is used until onSizeChanged runs again.
        if (viewWidth <= 0 || viewHeight <= 0) {
            clearDisplayMatrix()
            return
        }

        val viewport = getCurrentDisplayOrientation() ?: Orientation.PORTRAIT
        // Tall bitmaps are treated as portrait. For example, 480×640 gives PORTRAIT, while 640×480
        // or a square 500×500 gives LANDSCAPE_RIGHT.
        val recordedOrientation = lastRecordedOrientation
            ?: if (imageBitmap.height > imageBitmap.width) Orientation.PORTRAIT else Orientation.LANDSCAPE_RIGHT
        val displayTransform = ImageMath.displayTransform(
            viewport,
            Size(viewWidth, viewHeight),
            Size(imageBitmap.width, imageBitmap.height),
            recordedOrientation
        )

        // The transform works in normalized coordinates: map bitmap pixels in, view pixels out.
        val sourceNormalized = Matrix().apply { setScale(1f / imageBitmap.width, 1f / imageBitmap.height) }
        val pixels = Matrix().apply { setScale(viewWidth.toFloat(), viewHeight.toFloat()) }

        // The order matters: bitmap pixels are normalized first, then transformed, then scaled to
        // view pixels. For example, corner (640,480) of a 640×480 bitmap becomes (1,1) before the
        // transform.
        displayTransform.preConcat(sourceNormalized)
        displayTransform.postConcat(pixels)

        // The imageMatrix is only honoured with ScaleType.MATRIX.
        scaleType = ScaleType.MATRIX
        imageMatrix = displayTransform
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateDisplayMatrix()
    }

    fun setPlaybackFrame(frame: PlaybackFrame?) {
        val orientation = frame?.camera?.orientation
        // UNKNOWN is treated like a missing orientation. A null frame clears both the orientation
        // and the bitmap.
        lastRecordedOrientation = if (orientation == Orientation.UNKNOWN) null else orientation
        setImageBitmap(frame?.image)
        // This must run after setImageBitmap, because updateDisplayMatrix reads the new drawable.
        updateDisplayMatrix()
    }
}
