// Stand-in for a measurement value holder of Play services known only by its shrunk name.
package com.google.android.gms.internal.measurement;

public final class X4_2 {
  public final Object a;

  public X4_2(Object a) {
    this.a = a;
  }
}
