// Stand-in for Guava's AsyncFunction as CameraX uses it, under the app's shrunk build's name.
package futures

import com.google.common.util.concurrent.ListenableFuture

interface AsyncTransform {
  fun apply(arg: Any?): ListenableFuture<*>
}
