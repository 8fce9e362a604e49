// Stand-in for media3's playback exception as the app's shrunk build names it (no served artifact has this name): its
// type, cause and error code.
package playback

class PlaybackError(val type: Int, cause: Throwable?, val errorCode: Int) : Exception(cause)
