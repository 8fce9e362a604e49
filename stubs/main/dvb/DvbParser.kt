// Stand-in for media3's DvbParser (not served), under the name the build gives it.
package dvb

class DvbParser(@JvmField val initData: List<ByteArray>) : subtitles.PlainParser(2)
