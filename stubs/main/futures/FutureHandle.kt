// Stand-in for WorkManager's handle on a running worker's future as the app's shrunk build names it (no served
// artifact has this name).
package futures

import com.google.common.util.concurrent.ListenableFuture

class FutureHandle(@JvmField val future: ListenableFuture<*>)
