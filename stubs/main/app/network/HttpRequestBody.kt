// Stand-in for the body of an HTTP client request.
package app.network

import java.io.OutputStream

interface HttpRequestBody {
  fun getContentType(): String

  fun write(stream: OutputStream)
}
