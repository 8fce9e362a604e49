// Stand-in for media3's ListenerSet event as the app's shrunk build names it.
package app.runnables

fun interface ListenerEvent {
  fun invoke(listener: Any?)
}
