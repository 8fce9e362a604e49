// Stand-in for Firebase Auth's status callback known only by its shrunk name (a sign-in service, not served).
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public interface x_2 {
  void a(Status status);

  void zza();
}
