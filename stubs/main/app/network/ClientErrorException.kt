// Stand-in for the HTTP client's error for a 4xx response.
package app.network

class ClientErrorException(@JvmField val code: Int, message: String, @JvmField val body: String) : Exception("$code $message")
