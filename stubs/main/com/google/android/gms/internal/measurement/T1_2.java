// Stand-in for a measurement flag holder of Play services known only by its shrunk name: touching it loads the flags.
package com.google.android.gms.internal.measurement;

public final class T1_2 {
  public static final e1_2 b = e1_2.b;

  public static void a() {}
}
