// Stand-in for CameraX's default camera configuration, as the app's shrunk build names it.
package core

object ConfigDefaults {
  @JvmField val DEFAULT = Config()
}
