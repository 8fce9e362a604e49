// Stand-in for media3's ParsableByteArray (media3 is not in the build): a byte array read big-endian from a position
// up to a limit.
package app.runnables

class ParsableByteArray() {
  @JvmField var data: ByteArray = ByteArray(0)
  @JvmField var limit: Int = 0
  @JvmField var position: Int = 0

  fun reset(limit: Int) {
    reset(if (data.size < limit) ByteArray(limit) else data, limit)
  }

  fun reset(data: ByteArray, limit: Int) {
    this.data = data
    this.limit = limit
    position = 0
  }

  fun bytesLeft(): Int = limit - position

  fun setPosition(position: Int) {
    require(position in 0..limit)
    this.position = position
  }

  fun skipBytes(count: Int) = setPosition(position + count)

  fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

  fun readUnsignedShort(): Int = (readUnsignedByte() shl 8) or readUnsignedByte()

  fun readUnsignedInt24(): Int = (readUnsignedShort() shl 8) or readUnsignedByte()

  fun readBytes(buffer: ByteArray, offset: Int, length: Int) {
    System.arraycopy(data, position, buffer, offset, length)
    position += length
  }
}
