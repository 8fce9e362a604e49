// Stand-in for Firebase Auth's error callback known only by its shrunk name (a sign-in service, not served).
package com.google.android.gms.internal.firebase_auth_api;

public interface b_2 {
  void zza(String error);
}
