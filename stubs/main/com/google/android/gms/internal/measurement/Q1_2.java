// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement flag group): reading it
// makes sure that its flags are loaded.
package com.google.android.gms.internal.measurement;

public final class Q1_2 {
  public static final e1_2 b = e1_2.b;
}
