// Stand-in for Play services' ListenerHolder, known only by its shrunk name: its listener key.
package com.google.android.gms.common;

public class i_2 {
  public volatile Object b;

  public i_2(Object key) {
    this.b = key;
  }
}
