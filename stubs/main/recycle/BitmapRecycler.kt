// Stand-in for Glide's BitmapPool as the app's shrunk build names it.
package recycle

import android.graphics.Bitmap

interface BitmapRecycler {
  fun createBitmap(width: Int, height: Int): Bitmap

  fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

  fun recycleBitmap(bitmap: Bitmap)
}
