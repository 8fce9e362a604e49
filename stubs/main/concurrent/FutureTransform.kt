// Stand-in for CameraX's future transform as the app's shrunk build names it (no served artifact has this name).
package concurrent

import com.google.common.util.concurrent.ListenableFuture

interface FutureTransform {
    fun apply(input: Any?): ListenableFuture<*>
}
