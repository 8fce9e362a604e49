// Stand-in for media3's SubtitleParser.Factory (not served), under the shrunk name the build gives it; `v` is the
// factory that supports no format.
package b2

interface j_2 {
    companion object {
        @JvmField
        val v: j_2 = object : j_2 {}
    }
}
