// Stand-in for the custom tabs client (androidx.browser, not served): binds a
// browser's custom tabs service, and holds the bound service and its component.
package t;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import b.ICustomTabsService;

public class CustomTabsClient {
  public final Object service;
  public final ComponentName componentName;

  public CustomTabsClient(IBinder service, ComponentName name) {
    this.service = service.queryLocalInterface(ICustomTabsService.DESCRIPTOR);
    this.componentName = name;
  }

  public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
    Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
    if (packageName != null) {
      intent.setPackage(packageName);
    }
    return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
  }
}
