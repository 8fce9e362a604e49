// Stand-in for Play services' ListenerHolder, known only by its shrunk name: its listener key; in Glide's role, a
// memoizing supplier.
package com.google.android.gms.common;

public class i_2 {
  public volatile Object b;
  private boolean computed;

  public i_2(Object key) {
    this.b = key;
  }

  /** In its role as a memoizing supplier: the value of the supplier it was given, made on first use. */
  public synchronized Object get() {
    if (!computed && b instanceof java.util.function.Supplier) {
      b = ((java.util.function.Supplier<?>) b).get();
    }
    computed = true;
    return b;
  }
}
