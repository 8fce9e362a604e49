// Stand-in for CameraX camera2's session state callback wrapper as the app's shrunk build names it (no served
// artifact has this name).
package capture

import android.hardware.camera2.CameraCaptureSession

class SessionCallbackWrapper(@JvmField val callback: CameraCaptureSession.StateCallback)
