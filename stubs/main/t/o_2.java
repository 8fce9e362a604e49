// Stand-in for the custom tabs session as the app's shrunk build names it (no served artifact has this name): the
// service, the callback and the browser component of one session.
package t;

import android.content.ComponentName;

public class o_2 {
  public final Object service;
  public final g_2 callback;
  public final ComponentName componentName;

  public o_2(Object service, g_2 callback, ComponentName componentName) {
    this.service = service;
    this.callback = callback;
    this.componentName = componentName;
  }
}
