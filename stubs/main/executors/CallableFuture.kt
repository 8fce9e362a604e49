// Stand-in for firebase-common's delegating scheduled future as the app's shrunk build names it (no served artifact
// has this name).
package executors

import futures.ResultFuture

class CallableFuture<T> : ResultFuture<T>()
