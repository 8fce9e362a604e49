// Stand-in for CameraX's camera configuration, as the app's shrunk build names it.
package core

open class Config
