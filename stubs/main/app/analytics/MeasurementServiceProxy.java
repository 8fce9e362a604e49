// Stand-in for Play services' measurement service proxy (not served): sends the call to the remote binder.
package app.analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MeasurementServiceProxy implements MeasurementServiceApi {
  static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";
  static final int SET_CURRENT_SCREEN = 10;
  private final IBinder remote;

  public MeasurementServiceProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void setCurrentScreen(String screenName, String screenClass, String packageName, long screenId) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeLong(screenId);
      data.writeString(screenName);
      data.writeString(screenClass);
      data.writeString(packageName);
      remote.transact(SET_CURRENT_SCREEN, data, reply, 0);
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
