package com.google.ar.core.dependencies;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base Binder stub. It checks the interface descriptor for application transaction codes and
 * hands each transaction to {@link #dispatchTransaction(int, Parcel)}.
 */
public class BaseStub extends Binder implements IInterface {

  public BaseStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  public boolean dispatchTransaction(int code, Parcel data) {
    /* Subclasses override this to handle their transaction codes. */
    return false;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes up to LAST_CALL_TRANSACTION are application transactions, so the caller's interface
    // descriptor is enforced first. Higher system codes go to Binder's own handling and reach
    // dispatchTransaction() only when it declines them.
    if (code <= IBinder.LAST_CALL_TRANSACTION) {
      data.enforceInterface(this.getInterfaceDescriptor());
    } else if (super.onTransact(code, data, reply, flags)) {
      return true;
    }

    return this.dispatchTransaction(code, data);
  }
}
