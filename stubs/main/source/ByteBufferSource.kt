// Stand-in for Glide's ByteBuffer media data source as the app's shrunk build names it: reads a buffer for
// MediaExtractor and MediaMetadataRetriever.
package source

import android.media.MediaDataSource
import java.nio.ByteBuffer

class ByteBufferSource(private val buffer: ByteBuffer?, private val kind: Int) : MediaDataSource() {
  override fun readAt(position: Long, bytes: ByteArray, offset: Int, size: Int): Int {
    val data = buffer ?: return -1
    if (position >= data.limit()) return -1
    val count = Math.min(size, data.limit() - position.toInt())
    data.duplicate().apply { position(position.toInt()) }.get(bytes, offset, count)
    return count
  }

  override fun getSize(): Long = buffer?.limit()?.toLong() ?: 0L

  override fun close() {}
}
