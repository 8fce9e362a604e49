// Stand-in for the custom tabs service interface (a browser app serves it): warm-up and
// new session.
package b;

import android.os.IInterface;
import android.os.RemoteException;
import t.CustomTabsCallback;

public interface ICustomTabsService extends IInterface {
  String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

  boolean warmup() throws RemoteException;

  boolean newSession(CustomTabsCallback callback) throws RemoteException;
}
