// Stand-in for Play services' binder proxy base: calls on a remote service's binder under its interface token.
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  public BaseProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public Parcel obtainParcel() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  public void transact(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
}
