// Stand-in for the HTTP client's hooks before a request, after a response and before a retry.
package app.network

interface NetworkInterceptor {
  fun intercept(request: HttpRequest)

  fun intercept(response: HttpNetworkResponse)

  fun retry(request: HttpRequest, delaySeconds: Double)
}
