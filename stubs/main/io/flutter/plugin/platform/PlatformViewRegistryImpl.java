// Stand-in for the Flutter embedding (io.flutter): the engine's platform view registry. Dart's "create" of a
// view type finds its factory here; the views that were created are kept by id until disposed.
package io.flutter.plugin.platform;

import android.content.Context;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistryImpl implements PlatformViewRegistry {
  private final Map<String, PlatformViewFactory> factories = new HashMap<>();
  private final Map<Integer, PlatformView> views = new HashMap<>();

  @Override
  public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
    if (factories.containsKey(viewTypeId)) {
      return false;
    }
    factories.put(viewTypeId, factory);
    return true;
  }

  public PlatformViewFactory getFactory(String viewTypeId) {
    return factories.get(viewTypeId);
  }

  /** Creates a view as Flutter does for Dart's create call: creation params arrive encoded by the factory's codec. */
  public PlatformView createView(Context context, String viewTypeId, int viewId, ByteBuffer encodedParams) {
    PlatformViewFactory factory = factories.get(viewTypeId);
    if (factory == null) {
      throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewTypeId);
    }
    Object args = null;
    if (encodedParams != null && factory.getCreateArgsCodec() != null) {
      encodedParams.rewind();
      args = factory.getCreateArgsCodec().decodeMessage(encodedParams);
    }
    PlatformView view = factory.create(context, viewId, args);
    views.put(viewId, view);
    return view;
  }

  public PlatformView getView(int viewId) {
    return views.get(viewId);
  }

  public void disposeView(int viewId) {
    PlatformView view = views.remove(viewId);
    if (view != null) {
      view.dispose();
    }
  }
}
