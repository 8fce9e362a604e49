// Stand-in for a raw HTTP client response.
package app.network

class HttpNetworkResponse(
  @JvmField val code: Int,
  @JvmField val message: String,
  @JvmField val data: ByteArray,
  @JvmField val headers: HttpHeaders,
  @JvmField val duration: Double
)
