// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement boolean flag), false by
// default.
package com.google.android.gms.internal.measurement;

public final class e2_2 {
  public static final g1_2.Flag a = g1_2.a.b(0, "measurement.client.sessions.enable_fix_background_engagement", false);
}
