// Stand-in for Play services' ICancelToken binder interface (Play services are not rebuilt).
package gmsinternal;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICancelToken extends IInterface {
  void cancel() throws RemoteException;
}
