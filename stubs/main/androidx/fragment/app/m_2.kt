// Stand-in for the HTTP client's task that hands an error to its callback, known only by its shrunk name.
package androidx.fragment.app

import app.callback.RequestCallback
import app.network.HttpRequest

class m_2(private val callback: RequestCallback, private val request: HttpRequest, private val error: Exception, private val kind: Int) : Runnable {
  override fun run() {
    callback.onError(request, error)
  }
}
