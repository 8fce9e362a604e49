// Stand-in for the webview plugin's instance manager as the app's shrunk build names it (no served artifact has this name): instances by identifier, released when collected.
package webview;

import android.os.Handler;
import android.os.Looper;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public class InstanceManager {
  public boolean stopped;
  public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
  public final HashMap<IdentityWeakReference, Long> identifiersByReference = new HashMap<>();
  public final HashMap<Long, Object> strongInstances = new HashMap<>();
  public final HashMap<Long, IdentityWeakReference> weakInstances = new HashMap<>();
  public final FinalizationListener finalizationListener;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public Runnable releaseTask;
  public long cleanupIntervalMs = 3000;

  public InstanceManager(InstanceManagerApi api) {
    this.finalizationListener = new FinalizationListener(api);
  }

  /**
   * Compares with equals in the strong map only, unlike the plugin's manager, which matches by
   * identity among every tracked instance, weakly held ones included.
   */
  public boolean containsInstance(Object instance) {
    return strongInstances.containsValue(instance);
  }

  public void register(long identifier, Object instance) {
    IdentityWeakReference reference = new IdentityWeakReference(instance, referenceQueue);
    identifiersByReference.put(reference, identifier);
    weakInstances.put(identifier, reference);
    strongInstances.put(identifier, instance);
  }

  public static class FinalizationListener {
    public final InstanceManagerApi api;

    public FinalizationListener(InstanceManagerApi api) {
      this.api = api;
    }
  }
}
