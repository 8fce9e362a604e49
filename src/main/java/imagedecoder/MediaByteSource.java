/*
 * MediaDataSource over bytes held in memory: mode 0 expects a byte[], and any other mode expects a
 * ByteBuffer, so the mode must match the object's type for the casts to succeed. Both types report
 * -1 once the read offset reaches the length or limit.
 */
package imagedecoder;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MediaByteSource extends MediaDataSource {
  public final int mode;
  public final Object data;

  public MediaByteSource(Object data, int type) {
    super();
    this.mode = type;
    this.data = data;
  }

  @Override
  public final void close() {
    // Nothing to release; the data is held in memory.
  }

  @Override
  public final long getSize() {
    switch (mode) {
      case 0:
        return ((byte[]) data).length;
      default:
        return ((ByteBuffer) data).limit();
    }
  }

  @Override
  public final int readAt(long readOffset, byte[] buffer, int offset, int size) {
    switch (mode) {
      case 0: {
        byte[] src = (byte[]) data;
        if (readOffset >= src.length) {
          size = -1;
        } else {
          // Clamps reads past the end: with 100 bytes, offset 90 and size 20, 10 bytes are copied
          // and 10 is returned.
          if (size + readOffset > src.length) {
            size = (int) (src.length - readOffset);
          }
          System.arraycopy(src, (int) readOffset, buffer, offset, size);
        }
        return size;
      }
      default: {
        ByteBuffer src = (ByteBuffer) data;
        int count;
        if (readOffset >= src.limit()) {
          count = -1;
        } else {
          ((Buffer) src).position((int) readOffset);
          count = Math.min(size, src.remaining());
          src.get(buffer, offset, count);
        }
        return count;
      }
    }
  }
}
