// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement long flag; its name is not
// in the build), 0 by default.
package com.google.android.gms.internal.measurement;

public final class j1_2 {
  public static final g1_2.Flag a = g1_2.a.f(0L, "measurement.flag_j1", 0);
}
