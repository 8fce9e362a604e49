// Stand-in for media3's player listener as the app's shrunk build names it (no served artifact has this name).
package player

import playback.PlaybackError

interface PlayerListener {
    fun onPlayerError(error: PlaybackError)
}
