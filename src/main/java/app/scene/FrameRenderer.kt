/*
 * Each draw clears the screen. While running, it applies a pending viewport change to the session
 * and the listeners, updates the session for a frame, passes that frame to the camera view and
 * draws every listener with the frame's view and projection matrices. A listener gets its GL setup
 * on its first draw in the current surface.
 */
package app.scene

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import android.util.Size
import app.lorreza.vps.ARCameraView
import com.google.ar.core.Session
import java.util.concurrent.CopyOnWriteArrayList
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Renderer of the AR camera's GL view: while running, takes the session's next frame on each draw, hands it to
 * [cameraView] and draws the [frameListeners] over it with the camera's view and projection matrices.
 */
class FrameRenderer(private val session: Session, private val cameraView: ARCameraView) : GLSurfaceView.Renderer {
    @Volatile
    var isRunning = false
    val frameListeners: MutableList<FrameListener> = CopyOnWriteArrayList()
    var displayRotation = 0
    @Volatile
    var viewportChanged = false
    private var viewSize = Size(1, 1)
    /**
     * Holds the listeners whose initGl ran on the current surface; it is cleared when the surface
     * is recreated or destroyed, so each listener sets up GL again before its next draw.
     */
    private val initialized = HashSet<FrameListener>()
    private val viewMatrix = FloatArray(16)
    private val projectionMatrix = FloatArray(16)

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        session.setCameraTextureName(textures[0])
        initialized.clear()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        viewSize = Size(width, height)
        viewportChanged = true
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        // The clear runs first, so a stopped renderer leaves a blank view.
        if (!isRunning) return
        if (viewportChanged) {
            viewportChanged = false
            session.setDisplayGeometry(displayRotation, viewSize.width, viewSize.height)
            frameListeners.forEach { it.setViewSize(viewSize) }
        }
        val frame = try {
            session.update()
        } catch (e: Exception) {
            Log.w("FrameRenderer", "No frame: ${e.message}")
            // A failed update skips this frame's drawing.
            return
        }
        cameraView.processFrame(frame)
        frame.camera.getViewMatrix(viewMatrix, 0)
        // Near and far clip planes at 0.1 and 100 units.
        frame.camera.getProjectionMatrix(projectionMatrix, 0, 0.1f, 100f)
        for (listener in frameListeners) {
            // add is true only once per listener per surface.
            if (initialized.add(listener)) {
                listener.initGl()
                listener.setViewSize(viewSize)
            }
            listener.draw(viewMatrix, projectionMatrix)
        }
    }

    /** Frees the listeners' GL resources; runs on the GL thread. */
    fun destroy() {
        isRunning = false
        frameListeners.forEach { it.dispose() }
        initialized.clear()
    }
}
