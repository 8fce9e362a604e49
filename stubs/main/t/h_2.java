// Stand-in for the custom tabs client as the app's shrunk build names it (no served artifact has this name): binds a
// browser's custom tabs service, and holds the bound service and its component.
package t;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import b.b_2;

public class h_2 {
  public final Object a;
  public final ComponentName b;

  public h_2(IBinder service, ComponentName name) {
    this.a = service.queryLocalInterface(b_2.DESCRIPTOR);
    this.b = name;
  }

  public static boolean a(Context context, String packageName, l_2 connection) {
    Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
    if (packageName != null) {
      intent.setPackage(packageName);
    }
    return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
  }
}
