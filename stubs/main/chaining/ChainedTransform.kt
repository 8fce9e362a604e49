// Stand-in for CameraX's FutureChain transform step as the app's shrunk build names it (no served artifact has
// this name): holds the source future, the callback that turns the surfaces into the result, and the surfaces.
package chaining

import helpers.SurfaceCallback

class ChainedTransform(
  @JvmField val source: Any?,
  @JvmField val callback: SurfaceCallback,
  @JvmField val surfaces: List<*>,
  @JvmField val kind: Int,
)
