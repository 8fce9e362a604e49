// Stand-in for Firebase Auth's MFA withdraw request known only by its shrunk name (a sign-in service, not served).
package com.google.android.gms.internal.firebase_auth_api;

public class b0_2 {
  public final int kind;
  public final Object idToken;
  public final String mfaEnrollmentId;
  public final String tenantId;

  public b0_2(int kind, Object idToken, String mfaEnrollmentId, String tenantId) {
    this.kind = kind;
    this.idToken = idToken;
    this.mfaEnrollmentId = mfaEnrollmentId;
    this.tenantId = tenantId;
  }
}
