// Stand-in for a request listener that finishes a future, as the app's shrunk build names it (no served artifact has
// this name): it keeps the completer.
package app.tasks

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

class RequestCompleteListener {
    @JvmField
    var completer: Completer<Any?>? = null
}
