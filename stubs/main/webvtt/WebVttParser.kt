// Stand-in for media3's WebVttParser (not served), under the name the build gives it.
package webvtt

class WebVttParser(@JvmField val flags: Int) : subtitles.PlainParser(1)
