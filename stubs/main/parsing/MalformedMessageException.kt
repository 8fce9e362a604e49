// Stand-in for media3's ParserException for malformed messages (media3 is not in the build), as the app's shrunk
// build names it.
package parsing

class MalformedMessageException(message: String?, cause: Throwable?) : java.io.IOException(message, cause) {
    companion object {
        @JvmStatic
        fun create(message: String?, cause: Throwable?): MalformedMessageException = MalformedMessageException(message, cause)
    }
}
