// Stand-in for Glide's BitmapPool (Glide is not served): where a bitmap that is no longer used goes.
package bitmappool;

import android.graphics.Bitmap;

public interface BitmapPool {
  void put(Bitmap bitmap);
}
