// Stand-in for Firebase Auth (not served; a sign-in service) as the app's shrunk build names its members: the app,
// the reCAPTCHA helper, the client that runs its requests, and the tenant.
package com.google.firebase.auth;

import app.appcore.AppInstance;
import app.authtoken.AuthUser;
import app.auth.RecaptchaHelper;
import com.google.android.gms.internal.firebase_auth_api.AuthApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
  private static final Map<AppInstance, FirebaseAuth> instances = new HashMap<>();
  public Object a;
  public RecaptchaHelper l;
  public AuthApiClient e = new AuthApiClient();
  public String k;
  public AuthUser f;

  /** A token refresh: no sign-in server is reached, so it fails. */
  public Task<Object> k(AuthUser user, boolean forceRefresh) {
    return Tasks.forException(new IllegalStateException("No sign-in service"));
  }

  public RecaptchaHelper p() {
    return l;
  }

  public static synchronized FirebaseAuth getInstance(AppInstance app) {
    FirebaseAuth auth = instances.get(app);
    if (auth == null) {
      auth = new FirebaseAuth();
      auth.a = app;
      instances.put(app, auth);
    }
    return auth;
  }

  // A user's id token: no sign-in service answers here, so the task fails.
  public Task<Object> k(Object user, boolean forceRefresh) {
    return Tasks.forException(new IllegalStateException("No sign-in service"));
  }
}
