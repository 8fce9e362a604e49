// Stand-in for Firebase Auth's client of its sign-in service (not served; a sign-in service is not rebuilt): there is
// no service here, so every request fails.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AuthApiClient {
  public Task<Object> execute(H_2 request) {
    return Tasks.forException(new IllegalStateException("No sign-in service"));
  }
}
