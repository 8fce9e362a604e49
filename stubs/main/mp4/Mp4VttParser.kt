// Stand-in for media3's Mp4VttParser (not served), under the name the build gives it.
package mp4

class Mp4VttParser(@JvmField val flags: Int) : subtitles.PlainParser(2)
