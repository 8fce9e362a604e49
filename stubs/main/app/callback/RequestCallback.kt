// Stand-in for the HTTP client's completion callback, as the app's shrunk build names it.
package app.callback

import app.network.HttpRequest

interface RequestCallback {
  fun onResponse(response: Any?)

  fun onError(request: HttpRequest, error: Exception)
}
