// Stand-in for media3's ExoPlaybackException as the app's shrunk build names it.
package playback

class PlaybackFailure(message: String) : Exception(message)
