// Stand-in for a value listener of a library as the app's shrunk build names it.
package events

fun interface ValueListener {
  fun onValue(value: Any?)
}
