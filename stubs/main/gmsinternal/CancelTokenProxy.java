// Stand-in for Play services' ICancelToken proxy (Play services are not rebuilt): sends cancel to the remote token.
package gmsinternal;

import android.os.IBinder;
import android.os.RemoteException;
import ipc.BaseProxy;

public final class CancelTokenProxy extends BaseProxy implements ICancelToken {
  public CancelTokenProxy(IBinder remote, String descriptor, int kind) {
    super(remote, descriptor);
  }

  @Override
  public void cancel() throws RemoteException {
    transact(2, obtainParcel());
  }
}
