// Stand-in for Glide's image header reader, as the app's shrunk build names it.
package parsing

interface ByteReader {
  fun readFully(buffer: ByteArray, count: Int): Int

  fun readUnsignedByte(): Short

  fun readUnsignedShort(): Int

  fun skip(byteCount: Long): Long
}
