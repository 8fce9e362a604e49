// Stand-in for the Flutter embedding (io.flutter): serves Dart's "flutter/platform_views" channel. "create" finds the
// view type's factory in the registry, decodes the creation params with the factory's codec and builds the view in
// the activity that shows the engine (the application before one does); "dispose" disposes it.
package io.flutter.plugin.platform;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
  private final PlatformViewRegistryImpl registry = new PlatformViewRegistryImpl();
  private final Map<Integer, PlatformView> views = new HashMap<>();
  private final Context applicationContext;
  private Context context;

  public PlatformViewsController(Context applicationContext, BinaryMessenger messenger) {
    this.applicationContext = applicationContext;
    new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
      Map<?, ?> arguments = (Map<?, ?>) call.arguments;
      int id = (Integer) arguments.get("id");
      if (call.method.equals("create")) {
        String viewType = (String) arguments.get("viewType");
        PlatformViewFactory factory = registry.getFactory(viewType);
        if (factory == null) {
          result.error("error", "Trying to create a platform view of unregistered type: " + viewType, null);
          return;
        }
        byte[] params = (byte[]) arguments.get("params");
        Object args = params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params));
        views.put(id, factory.create(context != null ? context : applicationContext, id, args));
        result.success(id);
      } else if (call.method.equals("dispose")) {
        PlatformView view = views.remove(id);
        if (view != null) {
          view.dispose();
        }
        result.success(null);
      } else {
        result.notImplemented();
      }
    });
  }

  public PlatformViewRegistryImpl getRegistry() {
    return registry;
  }

  public PlatformView getPlatformViewById(int id) {
    return views.get(id);
  }

  public void attach(Context activityContext) {
    context = activityContext;
  }

  public void detach() {
    context = null;
  }
}
