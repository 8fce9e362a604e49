// Stand-in for media3's DefaultTsPayloadReaderFactory (not served), under the shrunk name the build gives it: its
// flags and closed caption formats.
package l0

class i_2(@JvmField val flags: Int, @JvmField val closedCaptionFormats: List<Any?>)
