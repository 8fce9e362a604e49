// Stand-in for CameraX's camera configuration source, as the app's shrunk build names it.
package core

interface ConfigSource {
  fun getEmptyResult(): Config
}
