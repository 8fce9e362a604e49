// Stand-in for Firebase Auth's request callbacks known only by their shrunk names (a sign-in service, not served).
package com.google.android.gms.internal.firebase_auth_api;

public interface L_2 {
  void o(E_2 request);

  void zza(String error);
}
