// Stand-in for CameraX's availability relay as the app's shrunk build names it (CameraX is not served): the camera
// manager callback it hands availability changes to.
package devices

import android.hardware.camera2.CameraManager

class AvailabilityRelay(@JvmField val callback: CameraManager.AvailabilityCallback)
