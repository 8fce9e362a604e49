// Stand-in for Firebase Auth's MFA withdraw callback as the app's shrunk build names it (a sign-in service, not
// served): a failure goes to the holder's status callback.
package authsupport;

import com.google.android.gms.internal.firebase_auth_api.L_2;
import com.google.android.gms.internal.firebase_auth_api.x_2;

public final class WithdrawMfaCallback {
  private final L_2 holder;
  public final x_2 callback;

  public WithdrawMfaCallback(L_2 holder, x_2 callback) {
    this.holder = holder;
    this.callback = callback;
  }

  public void zza(String error) {
    holder.zza(error);
  }
}
