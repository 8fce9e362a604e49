// Stand-in for Firebase Auth's API client known only by its shrunk name (a sign-in service, not served): its
// endpoint builder (b) and API key (f).
package com.google.android.gms.internal.firebase_auth_api;

import endpoints.EndpointBuilder;

public class F_2 {
  public final EndpointBuilder b;
  public final String f;

  public F_2(EndpointBuilder b, String f) {
    this.b = b;
    this.f = f;
  }
}
