// Stand-in for media3's ExoPlayerImpl component listener as the app's shrunk build names it.
package playback

class PlayerCallbacks(@JvmField val player: PlayerImpl)
