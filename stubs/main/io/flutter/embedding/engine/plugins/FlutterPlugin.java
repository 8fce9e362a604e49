// Stand-in for the Flutter embedding (io.flutter): a plugin that an engine holds; the binding gives it the
// application, the engine's messenger and its platform view registry.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  class FlutterPluginBinding {
    public final Context applicationContext;
    public final BinaryMessenger binaryMessenger;
    public final PlatformViewRegistry platformViewRegistry;

    public FlutterPluginBinding(
        Context applicationContext, BinaryMessenger binaryMessenger, PlatformViewRegistry platformViewRegistry) {
      this.applicationContext = applicationContext;
      this.binaryMessenger = binaryMessenger;
      this.platformViewRegistry = platformViewRegistry;
    }
  }
}
