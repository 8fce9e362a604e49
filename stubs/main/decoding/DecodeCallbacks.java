// Stand-in for Glide's Downsampler.DecodeCallbacks (Glide is not served).
package decoding;

import android.graphics.Bitmap;
import bitmappool.BitmapPool;
import java.io.IOException;

public interface DecodeCallbacks {
  void onObtainBounds();

  void writeBitmap(BitmapPool pool, Bitmap bitmap) throws IOException;
}
