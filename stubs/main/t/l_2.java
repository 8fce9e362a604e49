// Stand-in for the custom tabs service connection as the app's shrunk build names it (no served artifact has this
// name): hands the bound service on as a client.
package t;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class l_2 implements ServiceConnection {
  public abstract void onCustomTabsServiceConnected(ComponentName name, h_2 client);

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    onCustomTabsServiceConnected(name, new h_2(service, name));
  }
}
