// Stand-in for Firebase Auth's stored token state known only by its shrunk name (a sign-in service, not served): the
// token JSON (b) as it was stored.
package com.google.android.gms.internal.firebase_auth_api;

public class p0_2 implements E_2 {
  public final String b;

  public p0_2(String b) {
    this.b = b;
  }

  public static p0_2 r(String json) {
    return new p0_2(json);
  }
}
