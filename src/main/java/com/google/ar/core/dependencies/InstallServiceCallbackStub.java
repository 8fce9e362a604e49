/*
 * Receives callbacks on the install-service callback interface and routes them by transaction code
 * to abstract methods a subclass supplies. Codes 1 and 2 read a Bundle and pass it to b and c.
 * Code 3 reads one and drops it. Any other code returns false, so the transaction counts as
 * unhandled.
 */
package com.google.ar.core.dependencies;

import android.os.Bundle;
import android.os.Parcel;

// Subclass and override the abstract functions.
public abstract class InstallServiceCallbackStub extends BaseStub implements j_2 {

  public InstallServiceCallbackStub() {
    super("com.google.android.play.core.install.protocol.IInstallServiceCallback");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data) {
    Bundle bundle;
    switch (code) {
      case 1:
        bundle = (Bundle) e_2.a(data, Bundle.CREATOR);
        e_2.d(data);
        b(bundle);
        return true;
      case 2:
        bundle = (Bundle) e_2.a(data, Bundle.CREATOR);
        e_2.d(data);
        c(bundle);
        return true;
      case 3:
        // The payload is read but not used.
        e_2.a(data, Bundle.CREATOR);
        e_2.d(data);
        return true;
      default:
        return false;
    }
  }
}
