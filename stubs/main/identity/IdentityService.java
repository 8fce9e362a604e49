// Stand-in for Play services Identity's service proxy (a sign-in service, not rebuilt): one-way calls on its binder.
package identity;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import ipc.BaseProxy;

public class IdentityService extends BaseProxy {
  public IdentityService(IBinder remote) {
    super(remote, "com.google.android.gms.auth.api.identity.internal.ISignInService");
  }

  public Parcel obtainAndWriteInterfaceToken() {
    return obtainParcel();
  }

  public void transactOneway(int code, Parcel data) throws RemoteException {
    try {
      asBinder().transact(code, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }
}
