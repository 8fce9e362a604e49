// Stand-in for the Flutter embedding (io.flutter): the engine's native interface. The engine is not rebuilt, so
// prefetching its default font manager has nothing to do.
package io.flutter.embedding.engine;

public class FlutterJNI {
  public void prefetchDefaultFontManager() {}
}
