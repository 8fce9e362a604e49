// Stand-in for the HTTP client's task that hands a response to its callback, as the app's shrunk build names it.
package app.callback

class CallbackRunnable(private val kind: Int, private val callback: RequestCallback, private val response: Any?) : Runnable {
  override fun run() {
    callback.onResponse(response)
  }
}
