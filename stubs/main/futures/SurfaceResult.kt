// Stand-in for CameraX's immediate future as the app's shrunk build names it (no served artifact has this name):
// kind 0 holds a value, kind 1 a failure.
package futures

class SurfaceResult(@JvmField val value: Any?, @JvmField val kind: Int) {
  companion object {
    @JvmField
    val empty = SurfaceResult(null, 0)
  }
}
