// Stand-in for Firebase Auth's token refresher failure listener (Firebase Auth, a sign-in service, is not served):
// logs the failed refresh.
package app.authtoken;

import com.google.android.gms.tasks.OnFailureListener;

public final class RefreshFailureListener implements OnFailureListener {
  public final Object owner;
  public final int kind;

  public RefreshFailureListener(Object owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }

  @Override
  public void onFailure(Exception e) {
    TokenRefresher.logger.log("Failed to refresh token: " + e.getMessage());
  }
}
