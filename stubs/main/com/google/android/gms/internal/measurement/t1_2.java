// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement string flag; its name is
// not in the build), empty by default.
package com.google.android.gms.internal.measurement;

public final class t1_2 {
  public static final g1_2.Flag c = g1_2.a.h(0, "measurement.flag_t1", "");
}
