// Stand-in for media3's SubripParser (not served), under the name the build gives it.
package subrip

class SubripParser : subtitles.PlainParser(1)
