package app.data.system;

import app.ui.wrappers.DelegatingCallback;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.capnproto.FromPointerReader;
import org.capnproto.Serialize;

/**
 * The flags of one rendered frame ({@link #first}: the model is ready, {@link #second}: a frame was drawn), and the
 * framing of the Cap'n Proto messages exchanged with the native renderers.
 */
public final class RenderResult {
    public final int kind;
    public Object first;
    public Object second;

    // The flag is not read in the render-result role.
    public RenderResult(final int kind, final boolean flag) {
        this.kind = kind;
    }

    /** Reads a message in the stream framing and returns its root struct as the codec reads it. */
    public static Object decode(final byte[] data, final FromPointerReader codec) {
        try {
            return Serialize.read(ByteBuffer.wrap(data)).getRoot(codec);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes a built message in the stream framing (the segment count less one and each segment's size in words,
     * padded to a whole word, then the segments) to one direct buffer, as native code takes it.
     */
    public static ByteBuffer encode(final DelegatingCallback builder) {
        final ByteBuffer[] segments = builder.buffers();
        final int tableBytes = (segments.length + 2) / 2 * 8;
        int size = tableBytes;
        for (final ByteBuffer segment : segments) {
            size += segment.remaining();
        }
        final ByteBuffer out = ByteBuffer.allocateDirect(size).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(segments.length - 1);
        for (final ByteBuffer segment : segments) {
            out.putInt(segment.remaining() / 8);
        }
        out.position(tableBytes);
        for (final ByteBuffer segment : segments) {
            out.put(segment);
        }
        out.flip();
        return out;
    }
}
