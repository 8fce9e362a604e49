// Stand-in for androidx.core's argument check as the app's shrunk build names it.
package app.core

object Checks {
  @JvmStatic
  fun checkArgument(message: String, condition: Boolean) {
    if (!condition) throw IllegalArgumentException(message)
  }
}
