// Stand-in for the Flutter embedding's bitmap scaling after a decode: the bitmap at the target size, if one is given.
package bitmaps;

import android.graphics.Bitmap;
import android.util.Size;

public final class BitmapTransforms {
  public static Bitmap apply(Bitmap bitmap, Size targetSize) {
    if (bitmap == null || targetSize == null
        || (bitmap.getWidth() == targetSize.getWidth() && bitmap.getHeight() == targetSize.getHeight())) {
      return bitmap;
    }
    return Bitmap.createScaledBitmap(bitmap, targetSize.getWidth(), targetSize.getHeight(), true);
  }
}
