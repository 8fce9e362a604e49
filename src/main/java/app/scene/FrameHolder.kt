package app.scene

import com.google.ar.core.Frame

/** The AR camera's latest frame, read by the renderers that draw over it. */
class FrameHolder {
    @Volatile
    var frame: Frame? = null
}
