// Stand-in for media3's listener event as the app's shrunk build names it.
package playback

fun interface PlayerEvent {
  fun invoke(listener: Any?)
}
