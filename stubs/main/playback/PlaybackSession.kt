// Stand-in for a playback session of a bundled library as the app's shrunk build names it (no served artifact has
// this name).
package playback

import session.SessionEvent

fun interface PlaybackSession {
    fun onSessionEvent(event: SessionEvent)
}
