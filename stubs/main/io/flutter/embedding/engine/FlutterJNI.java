// Stand-in for the Flutter embedding (io.flutter): the engine's native interface. The engine is not rebuilt, so
// prefetching its default font manager has nothing to do; the image decoder callback keeps the last header size it
// is told per listener handle.
package io.flutter.embedding.engine;

import android.util.Size;
import java.util.HashMap;
import java.util.Map;

public class FlutterJNI {
  public static final Map<Long, Size> imageHeaders = new HashMap<>();

  public void prefetchDefaultFontManager() {}

  public static void nativeImageHeaderCallback(long imageDecoderListener, int width, int height) {
    imageHeaders.put(imageDecoderListener, new Size(width, height));
  }
}
