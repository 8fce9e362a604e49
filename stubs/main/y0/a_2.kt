// Stand-in for androidx.credentials' exception-from-type factory, known only by its shrunk name (credentials is a
// sign-in service): an exception of the given type and message.
package y0

object a_2 {
  @JvmStatic
  fun a(type: String, message: String): Any = Exception("$type: $message")
}
