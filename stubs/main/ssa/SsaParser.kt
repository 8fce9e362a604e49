// Stand-in for media3's SsaParser (not served), under the name the build gives it.
package ssa

class SsaParser(@JvmField val initData: List<ByteArray>) : subtitles.PlainParser(1)
