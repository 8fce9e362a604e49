// Stand-in for Firebase Analytics (an analytics service) as the app's shrunk build names its members: the client
// that runs its calls.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.z3_2;

public final class FirebaseAnalytics {
  public final z3_2 a = new z3_2();
}
