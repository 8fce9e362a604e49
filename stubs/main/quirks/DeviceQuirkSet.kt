// Stand-in for CameraX's device quirks, as the app's shrunk build names them: quirks kept by class (this device has
// none).
package quirks

class DeviceQuirkSet {
  private val quirks = ArrayList<Any>()

  fun get(type: Class<*>): Any? = quirks.firstOrNull { type.isInstance(it) }

  companion object {
    @JvmField val current = DeviceQuirkSet()
  }
}
