// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement lazily made flags): the
// slots that hold each flag once made, and the flag group's context.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class F2_2 {
  public final Object b;
  public final Object c;

  public F2_2(int slots, O2_2 group) {
    this.b = new AtomicReferenceArray(slots);
    this.c = group;
  }
}
