// Stand-in for CameraX's restricted camera info as the app's shrunk build names it (no served artifact has this
// name): a camera's info under a camera config.
package media

import provider.CameraInfoInternal
import provider.CameraSetup

class RestrictedInfo(@JvmField val cameraInfo: CameraInfoInternal, @JvmField val cameraSetup: CameraSetup)
