// Stand-in for CameraX's async function as the app's shrunk build names it (no served artifact has this name).
package async

import com.google.common.util.concurrent.ListenableFuture

fun interface FutureFunction {
    fun invoke(input: Any?): ListenableFuture<*>
}
