// Stand-in for a bundled Flutter plugin's generated host API setup (the library is not in the tree): setUp serves
// the API on a messenger, or stops serving it when given null. Its channel names are not known, so it keeps the
// API that each messenger serves.
package app.plugin2;

import handler.ApiHandler;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleCallback {
  private static final Map<BinaryMessenger, ApiHandler> SERVED = new WeakHashMap<>();

  private LifecycleCallback() {}

  public static void setUp(BinaryMessenger messenger, ApiHandler api) {
    if (api == null) {
      SERVED.remove(messenger);
    } else {
      SERVED.put(messenger, api);
    }
  }

  public static ApiHandler served(BinaryMessenger messenger) {
    return SERVED.get(messenger);
  }
}
