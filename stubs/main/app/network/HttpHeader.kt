// Stand-in for one header of an HTTP client request.
package app.network

class HttpHeader(@JvmField val name: String, @JvmField val value: String)
