// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement flag): its value, unset
// until a flag server sets it (none is reached here).
package com.google.android.gms.internal.measurement;

public class f6_2 {
  public final String name;
  protected volatile Object value;

  public f6_2(String name) {
    this.name = name;
  }

  public Object get() {
    return value;
  }
}
