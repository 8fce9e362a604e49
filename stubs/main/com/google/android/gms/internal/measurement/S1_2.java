// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement test flags): three lazily
// made flags of one group.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.i_2;

public final class S1_2 {
  public static final F2_2 a = new F2_2(3, new O2_2(new i_2("measurement.test")));
}
