// Stand-in for Play services' Feature, known here only by its shrunk name: a named feature of a service and its version.
package com.google.android.gms.common;

public class d_2 {
  public final String a;
  private final long version;

  public d_2(String name, long version) {
    this.a = name;
    this.version = version;
  }

  public long r() {
    return version;
  }
}
