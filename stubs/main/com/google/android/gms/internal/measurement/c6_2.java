// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement double flag) with the
// context of its group.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.i_2;

public final class c6_2 extends f6_2 {
  public final i_2 context;

  public c6_2(String name, i_2 context) {
    super(name);
    this.context = context;
  }
}
