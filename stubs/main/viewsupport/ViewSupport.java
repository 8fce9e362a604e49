// Stand-in for androidx.core's view helpers as the app's shrunk build names them (no served artifact has this name):
// the per-view map that the helpers keep.
package viewsupport;

import android.view.View;
import java.util.WeakHashMap;

public final class ViewSupport {
  public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
}
