// Stand-in for Play services' current-location cancel listener (not rebuilt), under the name the build gave it: cancels the
// service's call through its cancel token.
package tokens;

import android.os.RemoteException;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import gmsinternal.ICancelToken;

public final class CancelTokenCallback implements OnTokenCanceledListener {
  private final ICancelToken token;

  public CancelTokenCallback(ICancelToken token, int kind) {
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
