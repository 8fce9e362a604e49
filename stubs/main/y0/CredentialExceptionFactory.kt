// Stand-in for androidx.credentials' exception-from-type factory (credentials is a
// sign-in service): an exception of the given type and message.
package y0

object CredentialExceptionFactory {
  @JvmStatic
  fun createFrom(type: String, message: String): Any = Exception("$type: $message")
}
