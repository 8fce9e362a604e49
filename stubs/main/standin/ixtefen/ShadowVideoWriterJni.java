// Stand-in for the native library "ixtefen-aar" (not served): its video writer. It writes the frames uncompressed
// as a YUV4MPEG2 stream (4:4:4, BT.601), a plain video format that players read, at a fixed frame rate.
package standin.ixtefen;

import com.elnorix.ixtefen.VideoWriterJni;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VideoWriterJni.class)
public class ShadowVideoWriterJni {
  private static final Map<Long, Writer> writers = new ConcurrentHashMap<>();
  private static final AtomicLong lastHandle = new AtomicLong();

  @Implementation
  protected static long startFixedFramerate(String path, int width, int height, double fps) {
    try {
      OutputStream out = new FileOutputStream(path);
      out.write(String.format("YUV4MPEG2 W%d H%d F%d:1000 Ip A1:1 C444\n", width, height, Math.round(fps * 1000))
          .getBytes(StandardCharsets.US_ASCII));
      long handle = lastHandle.incrementAndGet();
      writers.put(handle, new Writer(out, width, height));
      return handle;
    } catch (IOException e) {
      return 0;
    }
  }

  @Implementation
  protected static boolean encodeFrame(long writerHandle, ByteBuffer rgba, int width, int height) {
    Writer writer = writers.get(writerHandle);
    if (writer == null || width != writer.width || height != writer.height || rgba.capacity() < width * height * 4) {
      return false;
    }
    int pixels = width * height;
    byte[] frame = new byte[3 * pixels];
    for (int i = 0; i < pixels; i++) {
      int r = rgba.get(4 * i) & 0xff;
      int g = rgba.get(4 * i + 1) & 0xff;
      int b = rgba.get(4 * i + 2) & 0xff;
      frame[i] = (byte) clamp(16 + (66 * r + 129 * g + 25 * b + 128 >> 8));
      frame[pixels + i] = (byte) clamp(128 + (-38 * r - 74 * g + 112 * b + 128 >> 8));
      frame[2 * pixels + i] = (byte) clamp(128 + (112 * r - 94 * g - 18 * b + 128 >> 8));
    }
    try {
      writer.out.write("FRAME\n".getBytes(StandardCharsets.US_ASCII));
      writer.out.write(frame);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  @Implementation
  protected static boolean finish(long writerHandle) {
    Writer writer = writers.remove(writerHandle);
    if (writer == null) {
      return false;
    }
    try {
      writer.out.close();
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  private static int clamp(int value) {
    return Math.max(0, Math.min(255, value));
  }

  private static final class Writer {
    final OutputStream out;
    final int width;
    final int height;

    Writer(OutputStream out, int width, int height) {
      this.out = out;
      this.width = width;
      this.height = height;
    }
  }
}
