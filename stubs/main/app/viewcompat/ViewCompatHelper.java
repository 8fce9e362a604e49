// Stand-in for androidx.core's ViewCompat as the app's shrunk build reaches it: its per-view map.
package app.viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
  public static WeakHashMap viewMap;
}
