/*
 * Adds a fixed offset to another corner size's result and never lets the sum drop below zero.
 * Nested instances are flattened when built, so one wrapper holds the total offset.
 */
package shapes;

import android.graphics.RectF;

import java.util.Arrays;

public final class CombinedCornerSize implements CornerSize {

  public final CornerSize corner;
  public final float offset;

  public CombinedCornerSize(float offset, CornerSize corner) {
    // Unwrap nested instances and add up their offsets.
    while (corner instanceof CombinedCornerSize) {
      // For example, offset 2 wrapping (offset 3 wrapping X) ends up as corner X with offset 5.
      offset += ((CombinedCornerSize) corner).offset;
      corner = ((CombinedCornerSize) corner).corner;
    }
    this.corner = corner;
    this.offset = offset;
  }

  @Override
  public final float getCornerSize(RectF rect) {
    // The clamp turns a negative sum into 0, for example 4 + (-6) gives 0.
    return Math.max(0.0F, corner.getCornerSize(rect) + offset);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CombinedCornerSize)) {
      return false;
    }
    CombinedCornerSize that = (CombinedCornerSize) o;
    CornerSize thatCorner = that.corner;
    // Compares the flattened fields, so nesting that flattens to the same corner and total offset
    // counts as equal.
    return corner.equals(thatCorner) && this.offset == that.offset;
  }

  @Override
  public final int hashCode() {
    Object[] values = new Object[2];
    Float offsetObj = this.offset;
    values[0] = corner;
    values[1] = offsetObj;
    return Arrays.hashCode(values);
  }
}
