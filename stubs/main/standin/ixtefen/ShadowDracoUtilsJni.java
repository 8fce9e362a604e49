// Stand-in for the native library "ixtefen-aar" (not served): its Draco mesh encoder. Like Draco, it quantizes
// positions (and texture coordinates) to the given bits over their bounding cube; its layout is its own: "DRACO",
// vertex and index counts, the bits, the origin and extent of positions, the quantized positions, then the same
// for texture coordinates when given, then the indices, all little-endian. Its decoder reads that layout back.
package standin.ixtefen;

import com.elnorix.ixtefen.DracoUtilsJni;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DracoUtilsJni.class)
public class ShadowDracoUtilsJni {

  @Implementation
  protected static byte[] encodeMesh(float[] positions, float[] uvs, int[] indices, int positionBits, int uvBits) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes("DRACO".getBytes(StandardCharsets.US_ASCII));
    out.writeBytes(ints(positions.length / 3, indices.length));
    out.write(positionBits);
    out.write(uvs == null ? 0 : uvBits);
    quantize(out, positions, 3, positionBits);
    if (uvs != null) {
      quantize(out, uvs, 2, uvBits);
    }
    out.writeBytes(ints(indices));
    return out.toByteArray();
  }

  /** Positions, texture coordinates (null when none) and indices of an encoded mesh. */
  @Implementation
  protected static Object[] decodeMesh(byte[] data) {
    ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    in.position(5);
    int vertices = in.getInt();
    int[] indices = new int[in.getInt()];
    int positionBits = in.get();
    int uvBits = in.get();
    float[] positions = dequantize(in, vertices * 3, 3, positionBits);
    float[] uvs = uvBits == 0 ? null : dequantize(in, vertices * 2, 2, uvBits);
    in.asIntBuffer().get(indices);
    return new Object[] {positions, uvs, indices};
  }

  private static float[] dequantize(ByteBuffer in, int count, int components, int bits) {
    float[] origin = new float[components];
    for (int c = 0; c < components; c++) {
      origin[c] = in.getFloat();
    }
    float extent = in.getFloat();
    long steps = (1L << bits) - 1;
    int width = (bits + 7) / 8;
    float[] values = new float[count];
    for (int i = 0; i < count; i++) {
      long quantized = 0;
      for (int b = 0; b < width; b++) {
        quantized |= (in.get() & 0xFFL) << (8 * b);
      }
      values[i] = origin[i % components] + (float) quantized / steps * extent;
    }
    return values;
  }

  /** Writes the origin and extent of the values' bounding cube, then each value in {@code bits} bits. */
  private static void quantize(ByteArrayOutputStream out, float[] values, int components, int bits) {
    float[] min = new float[components];
    float extent = 0;
    for (int c = 0; c < components; c++) {
      float low = Float.POSITIVE_INFINITY;
      float high = Float.NEGATIVE_INFINITY;
      for (int i = c; i < values.length; i += components) {
        low = Math.min(low, values[i]);
        high = Math.max(high, values[i]);
      }
      min[c] = values.length == 0 ? 0 : low;
      extent = Math.max(extent, values.length == 0 ? 0 : high - low);
    }
    ByteBuffer header = ByteBuffer.allocate(4 * (components + 1)).order(ByteOrder.LITTLE_ENDIAN);
    for (float origin : min) {
      header.putFloat(origin);
    }
    out.writeBytes(header.putFloat(extent).array());
    long steps = (1L << bits) - 1;
    int width = (bits + 7) / 8;
    for (int i = 0; i < values.length; i++) {
      long quantized = extent == 0 ? 0 : Math.round((values[i] - min[i % components]) / extent * steps);
      for (int b = 0; b < width; b++) {
        out.write((int) (quantized >>> (8 * b)));
      }
    }
  }

  private static byte[] ints(int... values) {
    ByteBuffer buffer = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
    buffer.asIntBuffer().put(values);
    return buffer.array();
  }
}
