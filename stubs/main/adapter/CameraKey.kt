// Stand-in for CameraX's camera-info cache key as the app's shrunk build names it (no served artifact has this name).
package adapter

import media.CompatibilityId

data class CameraKey(val cameraId: String, val compatibilityId: CompatibilityId)
