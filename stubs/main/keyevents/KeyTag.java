// Stand-in for androidx.core's unhandled key event manager (package-private there) as the app's shrunk build
// names it: the key tracking state kept in a view tag.
package keyevents;

import android.util.SparseArray;
import java.lang.ref.WeakReference;

public final class KeyTag {
  public Object keyListenerViews;
  public SparseArray<Object> capturedKeyViews;
  public WeakReference<Object> lastDispatchedEvent;
}
