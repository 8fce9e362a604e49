// Stand-in for the HTTP client's task that sends a request again.
package app.network

import app.callback.RequestCallback
import app.data.system.ApiSupport

class RetryTask(private val request: HttpRequest, private val client: ApiSupport, private val callback: RequestCallback) : Runnable {
  override fun run() {
    request.retryCount++
    ApiSupport.retryRequest(client, request, callback)
  }
}
