// Stand-in for media3's TtmlParser (not served), under the name the build gives it.
package ttml

class TtmlParser : subtitles.PlainParser(1)
