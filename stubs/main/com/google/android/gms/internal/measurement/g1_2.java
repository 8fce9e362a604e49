// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement flag factory): makes
// server-set flags, which keep their defaults here since no flag server is reached.
package com.google.android.gms.internal.measurement;

public final class g1_2 {
  public static final g1_2 a = new g1_2();

  public Flag f(long defaultValue, String name, int id) {
    return new Flag(name, defaultValue);
  }

  public Flag h(int id, String name, String defaultValue) {
    return new Flag(name, defaultValue);
  }

  public Flag b(int id, String name, boolean defaultValue) {
    return new Flag(name, defaultValue);
  }

  public static final class Flag {
    public final String name;
    private final Object value;

    Flag(String name, Object value) {
      this.name = name;
      this.value = value;
    }

    public Object get() {
      return value;
    }
  }
}
