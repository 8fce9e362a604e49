// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement flag group): its context.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.i_2;

public final class O2_2 {
  public final i_2 b;

  public O2_2(i_2 context) {
    this.b = context;
  }
}
