// Stand-in for the custom tabs session (androidx.browser, not served): the
// service, the callback and the browser component of one session.
package t;

import android.content.ComponentName;

public class CustomTabsSession {
  public final Object service;
  public final CustomTabsCallback callback;
  public final ComponentName componentName;

  public CustomTabsSession(Object service, CustomTabsCallback callback, ComponentName componentName) {
    this.service = service;
    this.callback = callback;
    this.componentName = componentName;
  }
}
