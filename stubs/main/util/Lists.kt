// Stand-in for a list helper as the app's shrunk build names it.
package util

object Lists {
  @JvmStatic
  fun listOf(vararg items: Any?): List<Any?> = items.toList()
}
