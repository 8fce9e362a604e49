// Stand-in for an obfuscated class of the app's shrunk build (Firebase Auth's config holder; a sign-in service, not
// served): keeps the config it is given.
package com.google.android.gms.internal.firebase_auth_api;

import app.firebase.AppConfig;

public final class P_2 {
  public AppConfig config;

  public void d(AppConfig config) {
    this.config = config;
  }
}
