package app.scene

import android.util.Size

/** A GL overlay that the AR camera's renderer draws over each camera frame, on its GL thread. */
interface FrameListener {
    fun initGl()

    fun draw(viewTransform: FloatArray, projectionMatrix: FloatArray)

    fun setViewSize(size: Size)

    fun dispose()
}
