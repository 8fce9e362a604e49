// Stand-in for Firebase Auth's token refresher (Firebase Auth, a sign-in service, is not served): its logger.
package app.authtoken;

import android.util.Log;

public final class TokenRefresher {
  public static final TokenLogger logger = new TokenLogger();

  public static final class TokenLogger {
    public void log(String message) {
      Log.v("TokenRefresher", message);
    }
  }
}
