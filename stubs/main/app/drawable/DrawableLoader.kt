// Stand-in for the HTTP client's holder of the app context, with its header copy from a connection (the same shape as
// I3.ResourceLoaderFactory).
package app.drawable

import android.content.Context
import app.network.HttpHeaders
import java.net.HttpURLConnection

class DrawableLoader(context: Context) {
  @JvmField val appContext: Context = context.applicationContext

  companion object {
    @JvmStatic
    fun toHeaders(connection: HttpURLConnection): HttpHeaders {
      val headers = HttpHeaders()
      for ((name, values) in connection.headerFields) {
        if (name != null) headers.put(name, values.joinToString(","))
      }
      return headers
    }
  }
}
