// Stand-in for merged static helpers under a name no package has: the AR camera's depth image helpers, which read
// ARCore's 16-bit depth and 8-bit confidence images and scale camera intrinsics to another image size; also Firebase
// In-App Messaging's debug log and okio's range check.
package android.support.v4.media.session;

import android.media.Image;
import com.elnorix.nsdk.CameraIntrinsics;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class a_2 {
  private a_2() {}

  /** A DEPTH16 image's depths, in metres, row by row. */
  public static float[] depthInMetres(Image depth) {
    Image.Plane plane = depth.getPlanes()[0];
    ByteBuffer buffer = plane.getBuffer().order(ByteOrder.LITTLE_ENDIAN);
    int width = depth.getWidth();
    float[] out = new float[width * depth.getHeight()];
    for (int i = 0; i < out.length; i++) {
      int offset = (i / width) * plane.getRowStride() + (i % width) * plane.getPixelStride();
      out[i] = (buffer.getShort(offset) & 0xFFFF) / 1000f;
    }
    return out;
  }

  /** An 8-bit image's values, row by row, without row padding. */
  public static byte[] planeBytes(Image image) {
    Image.Plane plane = image.getPlanes()[0];
    ByteBuffer buffer = plane.getBuffer();
    int width = image.getWidth();
    byte[] out = new byte[width * image.getHeight()];
    for (int i = 0; i < out.length; i++) {
      out[i] = buffer.get((i / width) * plane.getRowStride() + (i % width) * plane.getPixelStride());
    }
    return out;
  }

  /** The intrinsics of the same camera seen in an image of width x height. */
  public static CameraIntrinsics scaleIntrinsics(CameraIntrinsics intrinsics, int width, int height) {
    int[] size = intrinsics.getImageDimensions();
    float sx = (float) width / size[0];
    float sy = (float) height / size[1];
    float[] f = intrinsics.getFocalLength();
    float[] c = intrinsics.getPrincipalPoint();
    return new CameraIntrinsics(new float[] {f[0] * sx, f[1] * sy}, new float[] {c[0] * sx, c[1] * sy},
        new int[] {width, height});
  }

  public static void logd(String message) {
    android.util.Log.d("FIAM.Headless", message);
  }

  // okio's size check of a copied range.
  public static void checkByteCount(int byteCount, int size) {
    if (byteCount > size) {
      throw new ArrayIndexOutOfBoundsException("byteCount=" + byteCount + " size=" + size);
    }
  }
}
