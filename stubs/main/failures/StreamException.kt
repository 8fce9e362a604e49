// Stand-in for media3's RTSP playback exception (media3 is not in the build), as the app's shrunk build names it.
package failures

open class StreamException : java.io.IOException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
