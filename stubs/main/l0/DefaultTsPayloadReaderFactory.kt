// Stand-in for media3's DefaultTsPayloadReaderFactory (not served): its
// flags and closed caption formats.
package l0

class DefaultTsPayloadReaderFactory(@JvmField val flags: Int, @JvmField val closedCaptionFormats: List<Any?>)
