// Stand-in for the native side of com.elnorix.nsdk.utils.ImageMath (see NativeSdk): affine matrices over
// normalized image coordinates (0,0 top left, 1,1 bottom right). An orientation (an Orientation's ordinal) turns
// the view from portrait by 0 (portrait, unknown), 90 (landscape left), 180 (upside down) or 270 degrees
// (landscape right); a view rotation turns the image by the difference, a device rotation the other way.
package standin.nsdk;

import android.graphics.Matrix;
import com.elnorix.nsdk.utils.ImageMath;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImageMath.class)
public class ShadowImageMath {
  private static final int[] QUARTER_TURNS = {0, 0, 2, 3, 1};

  private static Matrix matrix(double... values) {
    float[] f = new float[9];
    for (int i = 0; i < 9; i++) {
      f[i] = (float) values[i];
    }
    Matrix m = new Matrix();
    m.setValues(f);
    return m;
  }

  /** A turn about the image's centre; quarter turns come out exact. */
  private static Matrix rotation(double radians) {
    double quarters = radians / (Math.PI / 2);
    boolean exact = Math.abs(quarters - Math.rint(quarters)) < 1e-9;
    double c = exact ? new int[] {1, 0, -1, 0}[Math.floorMod((int) Math.rint(quarters), 4)] : Math.cos(radians);
    double s = exact ? new int[] {0, 1, 0, -1}[Math.floorMod((int) Math.rint(quarters), 4)] : Math.sin(radians);
    return matrix(c, -s, 0.5 - 0.5 * c + 0.5 * s, s, c, 0.5 - 0.5 * s - 0.5 * c, 0, 0, 1);
  }

  private static int turns(int orientation) {
    return orientation >= 0 && orientation < QUARTER_TURNS.length ? QUARTER_TURNS[orientation] : 0;
  }

  /** Fills the target from the centre of the source, cropping the source's longer side. */
  @Implementation
  protected static Matrix NativeImageMathAffineCrop(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
    double source = (double) srcWidth / srcHeight;
    double target = (double) dstWidth / dstHeight;
    if (source > target) {
      double f = target / source;
      return matrix(1 / f, 0, -(1 - f) / 2 / f, 0, 1, 0, 0, 0, 1);
    }
    double f = source / target;
    return matrix(1, 0, 0, 0, 1 / f, -(1 - f) / 2 / f, 0, 0, 1);
  }

  /** The inverse of turning the source to the target's orientation and then filling the target with it. */
  @Implementation
  protected static Matrix NativeImageMathAffineFit(int srcWidth, int srcHeight, int srcOrientation, int dstWidth,
      int dstHeight, int dstOrientation) {
    boolean sideways = Math.floorMod(turns(dstOrientation) - turns(srcOrientation), 2) == 1;
    Matrix fit = NativeImageMathCalculateViewRotation(srcOrientation, dstOrientation);
    fit.postConcat(sideways ? NativeImageMathAffineCrop(srcHeight, srcWidth, dstWidth, dstHeight)
        : NativeImageMathAffineCrop(srcWidth, srcHeight, dstWidth, dstHeight));
    Matrix inverse = new Matrix();
    fit.invert(inverse);
    return inverse;
  }

  @Implementation
  protected static Matrix NativeImageMathAffineRotation(float angleRadians) {
    return rotation(angleRadians);
  }

  @Implementation
  protected static Matrix NativeImageMathAffineScaling(float scaleX, float scaleY) {
    return matrix(scaleX, 0, 0, 0, scaleY, 0, 0, 0, 1);
  }

  @Implementation
  protected static Matrix NativeImageMathAffineTranslation(float translationX, float translationY) {
    return matrix(1, 0, translationX, 0, 1, translationY, 0, 0, 1);
  }

  @Implementation
  protected static Matrix NativeImageMathAffineInvertVertical() {
    return matrix(1, 0, 0, 0, -1, 1, 0, 0, 1);
  }

  @Implementation
  protected static Matrix NativeImageMathAffineInvertHorizontal() {
    return matrix(-1, 0, 1, 0, 1, 0, 0, 0, 1);
  }

  @Implementation
  protected static Matrix NativeImageMathCalculateViewRotation(int fromOrientation, int toOrientation) {
    return rotation((turns(toOrientation) - turns(fromOrientation)) * Math.PI / 2);
  }

  @Implementation
  protected static Matrix NativeImageMathCalculateDeviceRotation(int fromOrientation, int toOrientation) {
    return rotation((turns(fromOrientation) - turns(toOrientation)) * Math.PI / 2);
  }

  /**
   * The inverse of the homography that takes the reference view's image to the target's through the rotation
   * between the views: K R K⁻¹, the target's focal lengths scaled by ratio.
   */
  @Implementation
  protected static Matrix NativeImageMathReprojection(float fx, float fy, float cx, float cy, float[] referenceView,
      float[] targetView, float ratio) {
    double[] r = new double[9];
    for (int row = 0; row < 3; row++) {
      for (int col = 0; col < 3; col++) {
        for (int k = 0; k < 3; k++) {
          r[3 * row + col] += targetView[4 * k + row] * referenceView[4 * k + col];
        }
      }
    }
    Matrix reprojection = matrix(1 / fx, 0, -cx / fx, 0, 1 / fy, -cy / fy, 0, 0, 1);
    reprojection.postConcat(matrix(r));
    reprojection.postConcat(matrix(fx * ratio, 0, cx, 0, fy * ratio, cy, 0, 0, 1));
    Matrix inverse = new Matrix();
    reprojection.invert(inverse);
    return inverse;
  }
}
