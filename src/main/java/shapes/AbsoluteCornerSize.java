/*
 * Supplies a fixed corner size that ignores the shape's bounds, with equality and hashing based on
 * that size alone.
 */
package shapes;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {

  public final float size;

  public AbsoluteCornerSize(float cornerSize) {
    this.size = cornerSize;
  }

  @Override
  public final float getCornerSize(RectF rect) {
    // The rectangle is never read, so every shape gets the same size.
    return size;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }
    AbsoluteCornerSize that = (AbsoluteCornerSize) o;
    return size == that.size;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {Float.valueOf(size)});
  }
}
