// Stand-in for Firebase Auth (not served; a sign-in service) as the app's shrunk build names its members: the app and
// the reCAPTCHA helper.
package com.google.firebase.auth;

import app.auth.RecaptchaHelper;

public class FirebaseAuth {
  public Object a;
  public RecaptchaHelper l;

  public RecaptchaHelper p() {
    return l;
  }
}
