// Stand-in for the custom tabs service interface as the app's shrunk build names it (no served artifact has this
// name; a browser app serves it): warm-up and new session.
package b;

import android.os.IInterface;
import android.os.RemoteException;
import t.g_2;

public interface b_2 extends IInterface {
  String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

  boolean S() throws RemoteException;

  boolean c(g_2 callback) throws RemoteException;
}
