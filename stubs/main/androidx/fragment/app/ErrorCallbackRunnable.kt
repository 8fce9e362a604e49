// Stand-in for the HTTP client's task that hands an error to its callback.
package androidx.fragment.app

import app.callback.RequestCallback
import app.network.HttpRequest

class ErrorCallbackRunnable(private val callback: RequestCallback, private val request: HttpRequest, private val error: Exception, private val kind: Int) : Runnable {
  override fun run() {
    callback.onError(request, error)
  }
}
