// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement boolean flag; its name is
// not in the build), false by default.
package com.google.android.gms.internal.measurement;

public final class q1_2 {
  public static final g1_2.Flag a = g1_2.a.b(0, "measurement.flag_q1", false);
}
