// Stand-in for CameraX camera2's capture-result listener set as the app's shrunk build names it (no served artifact
// has this name).
package camera

import capture.CaptureListener

class CaptureCallbacks {
    @JvmField val callbacks = HashSet<CaptureListener>()
}
