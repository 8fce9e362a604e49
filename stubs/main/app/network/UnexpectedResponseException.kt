// Stand-in for the HTTP client's error for a response that is neither 2xx nor 4xx.
package app.network

class UnexpectedResponseException(@JvmField val code: Int, message: String, @JvmField val body: String) : Exception("$code $message")
