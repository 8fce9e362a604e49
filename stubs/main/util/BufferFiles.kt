// Stand-in for Glide's ByteBufferUtil as the app's shrunk build names it: writes a buffer to a file.
package util

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer

object BufferFiles {
  @JvmStatic
  fun write(buffer: ByteBuffer, file: File?) {
    buffer.position(0)
    RandomAccessFile(file, "rw").use { it.channel.write(buffer) }
  }
}
