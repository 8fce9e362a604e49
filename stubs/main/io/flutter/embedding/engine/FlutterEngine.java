// Stand-in for the Flutter embedding (io.flutter): one engine, the Dart isolate it runs and what it renders.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
  private final FlutterRenderer renderer = new FlutterRenderer();
  private final DartExecutor dartExecutor = new DartExecutor(renderer);
  private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);

  private final PlatformViewsController platformViewsController;
  private final PluginRegistry plugins;

  /**
   * Unlike Flutter's engine, this constructor loads no native library and does not register the
   * app's generated plugins.
   */
  public FlutterEngine(Context context) {
    platformViewsController = new PlatformViewsController(context.getApplicationContext(), dartExecutor);
    plugins = new PluginRegistry(context, dartExecutor, platformViewsController.getRegistry());
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public FlutterRenderer getRenderer() {
    return renderer;
  }

  public NavigationChannel getNavigationChannel() {
    return navigationChannel;
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  public PlatformViewsController getPlatformViewsController() {
    return platformViewsController;
  }
}
