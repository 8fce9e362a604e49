// Stand-in for CameraX's Futures helper as the app's shrunk build names it (no served artifact has this name).
package futures

object SurfaceFutures {
  @JvmStatic
  fun toFuture(result: SurfaceResult): Any = result
}
