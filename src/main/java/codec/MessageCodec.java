package codec;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import org.capnproto.ArrayOutputStream;
import org.capnproto.FromPointerReader;
import org.capnproto.MessageBuilder;
import org.capnproto.Serialize;

/**
 * The app's Cap'n Proto messages as the bytes that the native libraries take and give (standard
 * framing).
 */
public final class MessageCodec {

  private MessageCodec() {}

  /** The message in a direct buffer, from position 0 to its limit. */
  public static ByteBuffer toByteBuffer(MessageBuilder message) {
    ByteBuffer buffer = ByteBuffer.allocateDirect((int) Serialize.computeSerializedSizeInWords(message) * 8);
    try {
      Serialize.write(new ArrayOutputStream(buffer), message);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return buffer;
  }

  /** The root of the message in the bytes, read with the factory. */
  public static <T> T fromBytes(byte[] bytes, FromPointerReader<T> factory) {
    try {
      return Serialize.read(ByteBuffer.wrap(bytes)).getRoot(factory);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
