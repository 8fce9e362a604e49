// Stand-in for the native library "ixtefen-aar" (not served): its typed multi-array. Each array is a list of
// items (UTF-8 strings, bytes, floats, 32-bit ints) kept by handle. Serialized, an array is "MAR1", the item count,
// then per item its type value, its payload's byte length and the payload, all little-endian.
package standin.ixtefen;

import com.elnorix.ixtefen.MultiArrayJni;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MultiArrayJni.class)
public class ShadowMultiArrayJni {
  private static final int STRING = 1;
  private static final int FLOAT = 20;
  private static final int UINT8 = 33;
  private static final int INT32 = 52;
  private static final byte[] MAGIC = {'M', 'A', 'R', '1'};

  private static final Map<Long, List<Object>> arrays = new ConcurrentHashMap<>();
  private static final AtomicLong lastHandle = new AtomicLong();

  @Implementation
  protected static long createEmpty() {
    long handle = lastHandle.incrementAndGet();
    arrays.put(handle, new ArrayList<>());
    return handle;
  }

  @Implementation
  protected static long createFromData(byte[] data) {
    List<Object> items = parse(data);
    if (items == null) {
      return 0;
    }
    long handle = createEmpty();
    arrays.get(handle).addAll(items);
    return handle;
  }

  @Implementation
  protected static boolean isMultiArray(byte[] data) {
    return parse(data) != null;
  }

  @Implementation
  protected static void destroy(long nativeHandle) {
    arrays.remove(nativeHandle);
  }

  @Implementation
  protected static void appendString(long nativeHandle, String value) {
    arrays.get(nativeHandle).add(value);
  }

  @Implementation
  protected static void appendByte(long nativeHandle, byte[] buffer) {
    arrays.get(nativeHandle).add(buffer.clone());
  }

  @Implementation
  protected static void appendFloat(long nativeHandle, float[] buffer) {
    arrays.get(nativeHandle).add(buffer.clone());
  }

  @Implementation
  protected static void appendInt(long nativeHandle, int[] buffer) {
    arrays.get(nativeHandle).add(buffer.clone());
  }

  @Implementation
  protected static int count(long nativeHandle) {
    return arrays.get(nativeHandle).size();
  }

  @Implementation
  protected static int[] dataTypes(long nativeHandle) {
    List<Object> items = arrays.get(nativeHandle);
    int[] types = new int[items.size()];
    for (int i = 0; i < types.length; i++) {
      types[i] = typeOf(items.get(i));
    }
    return types;
  }

  @Implementation
  protected static String getString(long nativeHandle, int index) {
    Object item = arrays.get(nativeHandle).get(index);
    return item instanceof String ? (String) item : null;
  }

  @Implementation
  protected static byte[] getByteBuffer(long nativeHandle, int index) {
    Object item = arrays.get(nativeHandle).get(index);
    return item instanceof byte[] ? ((byte[]) item).clone() : null;
  }

  @Implementation
  protected static float[] getFloatBuffer(long nativeHandle, int index) {
    Object item = arrays.get(nativeHandle).get(index);
    return item instanceof float[] ? ((float[]) item).clone() : null;
  }

  @Implementation
  protected static int[] getIntBuffer(long nativeHandle, int index) {
    Object item = arrays.get(nativeHandle).get(index);
    return item instanceof int[] ? ((int[]) item).clone() : null;
  }

  @Implementation
  protected static byte[] serialized(long nativeHandle) {
    List<Object> items = arrays.get(nativeHandle);
    int size = MAGIC.length + 4;
    List<byte[]> payloads = new ArrayList<>();
    for (Object item : items) {
      byte[] payload = payload(item);
      payloads.add(payload);
      size += 5 + payload.length;
    }
    ByteBuffer out = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    out.put(MAGIC).putInt(items.size());
    for (int i = 0; i < items.size(); i++) {
      out.put((byte) typeOf(items.get(i))).putInt(payloads.get(i).length).put(payloads.get(i));
    }
    return out.array();
  }

  private static int typeOf(Object item) {
    return item instanceof String ? STRING : item instanceof float[] ? FLOAT : item instanceof int[] ? INT32 : UINT8;
  }

  private static byte[] payload(Object item) {
    if (item instanceof String) {
      return ((String) item).getBytes(StandardCharsets.UTF_8);
    } else if (item instanceof float[]) {
      float[] values = (float[]) item;
      ByteBuffer out = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
      out.asFloatBuffer().put(values);
      return out.array();
    } else if (item instanceof int[]) {
      int[] values = (int[]) item;
      ByteBuffer out = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
      out.asIntBuffer().put(values);
      return out.array();
    }
    return (byte[]) item;
  }

  /** The items of serialized data, or null where the data is no multi-array. */
  private static List<Object> parse(byte[] data) {
    ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    byte[] magic = new byte[MAGIC.length];
    if (in.remaining() < MAGIC.length + 4) {
      return null;
    }
    in.get(magic);
    if (!java.util.Arrays.equals(magic, MAGIC)) {
      return null;
    }
    int count = in.getInt();
    List<Object> items = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      if (in.remaining() < 5) {
        return null;
      }
      int type = in.get();
      int length = in.getInt();
      if (length < 0 || length > in.remaining()) {
        return null;
      }
      ByteBuffer payload = in.slice().order(ByteOrder.LITTLE_ENDIAN);
      payload.limit(length);
      in.position(in.position() + length);
      if (type == STRING) {
        byte[] bytes = new byte[length];
        payload.get(bytes);
        items.add(new String(bytes, StandardCharsets.UTF_8));
      } else if (type == FLOAT && length % 4 == 0) {
        float[] values = new float[length / 4];
        payload.asFloatBuffer().get(values);
        items.add(values);
      } else if (type == INT32 && length % 4 == 0) {
        int[] values = new int[length / 4];
        payload.asIntBuffer().get(values);
        items.add(values);
      } else if (type == UINT8) {
        byte[] bytes = new byte[length];
        payload.get(bytes);
        items.add(bytes);
      } else {
        return null;
      }
    }
    return in.hasRemaining() ? null : items;
  }
}
