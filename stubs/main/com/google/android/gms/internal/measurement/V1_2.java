// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement flag factory of another
// group): makes flags that keep their defaults, as g1_2 does.
package com.google.android.gms.internal.measurement;

public final class V1_2 {
  public static final g1_2 a = g1_2.a;
}
