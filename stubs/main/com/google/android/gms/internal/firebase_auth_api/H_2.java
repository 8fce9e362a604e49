// Stand-in for an obfuscated class of the app's shrunk build that no served artifact has; in the role the app's
// merged CallbackDispatcher gives it, a Firebase Auth request: its app, user and result callback.
package com.google.android.gms.internal.firebase_auth_api;

import app.factors.AuthResultCallback;

public class H_2 {
  public Object app;
  public Object d;
  public AuthResultCallback e;

  public void e(Object app) {
    this.app = app;
  }
}
