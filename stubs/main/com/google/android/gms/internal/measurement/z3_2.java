// Stand-in for the measurement client inside Firebase Analytics, known only by its shrunk name: runs each call in
// order and keeps the user id set.
package com.google.android.gms.internal.measurement;

public final class z3_2 {
  public String userId;

  public void b(Runnable call) {
    call.run();
  }
}
