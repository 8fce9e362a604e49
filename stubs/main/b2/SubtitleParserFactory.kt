// Stand-in for media3's SubtitleParser.Factory (not served); `UNSUPPORTED` is the
// factory that supports no format.
package b2

interface SubtitleParserFactory {
    companion object {
        @JvmField
        val UNSUPPORTED: SubtitleParserFactory = object : SubtitleParserFactory {}
    }
}
