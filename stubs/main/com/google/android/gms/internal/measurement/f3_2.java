// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement initialization params):
// the creation time, whether collection is enabled, the extras and the app id.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class f3_2 {
  public final long b;
  public final boolean c;
  public final Bundle d;
  public final String e;

  public f3_2(long creationTime, boolean enabled, Bundle extras, String appId) {
    this.b = creationTime;
    this.c = enabled;
    this.d = extras;
    this.e = appId;
  }
}
