// Stand-in for Play services' Feature known only by its shrunk name: its name and version.
package com.google.android.gms.common;

public final class d_2 {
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
