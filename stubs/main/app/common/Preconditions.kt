// Stand-in for Play services' precondition checks as the app's shrunk build names them.
package app.common

object Preconditions {
  @JvmStatic
  fun checkNotEmpty(value: String?): String {
    if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
    return value
  }

  @JvmStatic
  fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
