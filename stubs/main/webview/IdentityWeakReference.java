// Stand-in for the webview plugin's instance manager as the app's shrunk build names it (no served artifact has this name): a weak reference compared by identity.
package webview;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class IdentityWeakReference extends WeakReference<Object> {
  public IdentityWeakReference(Object instance, ReferenceQueue<Object> queue) {
    super(instance, queue);
  }
}
