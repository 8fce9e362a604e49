package shapes;

import android.graphics.RectF;

/**
 * Implementations turn a shape's bounds into one corner size.
 */
public interface CornerSize {
  // Defines a function for determining the pixel value of a corner size based on the given bounds of
  // the shape's bounding box.
  float getCornerSize(RectF rect);
}
