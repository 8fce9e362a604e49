// Stand-in for Play services' IStatusCallback stub: the binder through which a service reports a call's status.
package binder;

import android.os.Binder;

public final class StatusCallbackBinder extends Binder {
  public final Object callback;

  public StatusCallbackBinder(Object callback) {
    this.callback = callback;
  }
}
