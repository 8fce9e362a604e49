// Stand-in for an HTTP client response with its read body.
package app.network

class HttpResponse(
  @JvmField val code: Int,
  @JvmField val message: String,
  @JvmField val body: Any?,
  @JvmField val headers: HttpHeaders,
  @JvmField val duration: Double
)
