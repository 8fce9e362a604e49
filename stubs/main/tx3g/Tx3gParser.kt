// Stand-in for media3's Tx3gParser (not served), under the name the build gives it.
package tx3g

class Tx3gParser(@JvmField val initData: List<ByteArray>) : subtitles.PlainParser(2)
