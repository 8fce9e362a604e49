// Stand-in for Play services' location cancel listener (location updates and current location; not rebuilt), under the name the build gave it: cancels the
// service's call through its cancel token.
package cancel;

import android.os.RemoteException;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import gmsinternal.ICancelToken;

public final class CancelTokenAdapter implements OnTokenCanceledListener {
  private final ICancelToken token;

  public CancelTokenAdapter(ICancelToken token, int kind) {
    this.token = token;
  }

  @Override
  public void onCanceled() {
    try {
      if (token != null) {
        token.cancel();
      }
    } catch (RemoteException ignored) {
    }
  }
}
