// Stand-in for the HTTP client's response headers: names with their joined values.
package app.network

class HttpHeaders {
  private val values = LinkedHashMap<String, String>()

  fun put(name: String, value: String) {
    values[name] = value
  }

  operator fun get(name: String): String? = values[name]
}
