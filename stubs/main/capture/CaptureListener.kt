// Stand-in for CameraX camera2's CaptureResultListener as the app's shrunk build names it: true when it is done.
package capture

import android.hardware.camera2.TotalCaptureResult

fun interface CaptureListener {
    fun onCaptureResult(result: TotalCaptureResult): Boolean
}
