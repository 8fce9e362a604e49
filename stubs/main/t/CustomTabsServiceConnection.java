// Stand-in for the custom tabs service connection (androidx.browser, not served): hands the
// bound service on as a client.
package t;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
  public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    onCustomTabsServiceConnected(name, new CustomTabsClient(service, name));
  }
}
