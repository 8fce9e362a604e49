// Stand-in for media3's Util.msToUs as the app's shrunk build names it (media3 is not in the build).
package util

object MediaUtil {
    // C.TIME_UNSET stays as it is.
    @JvmStatic
    fun toPlaybackTime(timeMs: Long): Long = if (timeMs == Long.MIN_VALUE + 1) timeMs else timeMs * 1000
}
