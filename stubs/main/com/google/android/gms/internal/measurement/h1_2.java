// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement flag group holder).
package com.google.android.gms.internal.measurement;

public final class h1_2 {
  public static final h1_2 b = new h1_2();
  public final Holder a = new Holder();

  public static final class Holder {
    public final Object a = new i1_2();
  }
}
