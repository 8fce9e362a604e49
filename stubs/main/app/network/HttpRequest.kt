// Stand-in for an HTTP client request: URL, method, headers, body, how its response is read and how often it was
// retried.
package app.network

import java.net.URL

class HttpRequest(
  @JvmField val url: URL,
  @JvmField val method: String,
  @JvmField val headers: List<HttpHeader>,
  @JvmField val body: HttpRequestBody?,
  @JvmField val responseReader: ResponseReader
) {
  @JvmField var retryCount: Int = 0

  fun interface ResponseReader {
    fun read(response: HttpNetworkResponse): Any?
  }
}
