// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException as the app's shrunk build names it.
package surfaces

class SurfaceClosedException(message: String, @JvmField val surface: DeferrableSurface) : Exception(message)
