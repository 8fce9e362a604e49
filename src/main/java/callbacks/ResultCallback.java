package callbacks;

import codec.MessageCodec;
import java.nio.ByteBuffer;
import org.capnproto.MessageBuilder;

/**
 * A finished frame message, handed to the camera pipeline and read by it once its render thread
 * takes the frame. (Kind 13 of a class merged with others by kind; only this role is used here.)
 */
public final class ResultCallback {
  public final MessageBuilder message;
  public final int kind;

  public ResultCallback(MessageBuilder message, int kind) {
    this.message = message;
    this.kind = kind;
  }

  /** The message as the bytes the native pipeline reads. */
  public ByteBuffer result() {
    return MessageCodec.toByteBuffer(message);
  }
}
