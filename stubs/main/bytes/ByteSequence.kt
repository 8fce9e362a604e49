// Stand-in for okio's ByteString as the app's shrunk build names it: bytes, with their text once read.
package bytes

class ByteSequence(@JvmField val data: ByteArray) {
  @JvmField var cachedText: String? = null

  companion object {
    @JvmField val EMPTY = ByteSequence(ByteArray(0))
  }
}
