// Stand-in for media3's ListenerSet delivery as the app's shrunk build names it: one event to each listener.
package relay

import playback.PlayerEvent

object ListenerRelay {
  @JvmStatic
  fun deliver(listeners: List<Any?>, event: PlayerEvent?) {
    if (event != null) for (listener in listeners) event.invoke(listener)
  }
}
