// Stand-in for Play services' BaseProxy of the location service, under the name the build gave it: requests written
// after the interface token and sent through the service's binder, one way or waiting for the reply.
package dispatch;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class LocationServiceProxy {
  private final IBinder remote;
  private final String descriptor;

  public LocationServiceProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  public Parcel obtainRequest() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  public void transactNoReply(int code, Parcel data) {
    try {
      remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } catch (RemoteException e) {
      throw e.rethrowAsRuntimeException();
    } finally {
      data.recycle();
    }
  }

  public Parcel transactForReply(int code, Parcel data) {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RemoteException e) {
      reply.recycle();
      throw e.rethrowAsRuntimeException();
    } finally {
      data.recycle();
    }
  }
}
