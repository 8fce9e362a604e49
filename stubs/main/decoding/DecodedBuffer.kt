// Stand-in for media3's Metadata as the app's shrunk build names it (media3 is not in the build): decoded
// entries.
package decoding

class DecodedBuffer(@JvmField val entries: List<Any?>)
