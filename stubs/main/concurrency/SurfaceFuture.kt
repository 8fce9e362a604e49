// Stand-in for CameraX's surface list future as the app's shrunk build names it (no served artifact has this
// name): holds the future it was made from.
package concurrency

class SurfaceFuture(@JvmField val source: Any?)
