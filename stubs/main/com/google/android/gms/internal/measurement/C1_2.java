// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement boolean flag; its name is
// not in the build), false by default.
package com.google.android.gms.internal.measurement;

public final class C1_2 {
  public static final g1_2.Flag c = g1_2.a.b(0, "measurement.flag_c1", false);
}
