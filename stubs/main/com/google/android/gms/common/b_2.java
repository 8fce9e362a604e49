// Stand-in for Play services' ConnectionResult, known here only by its shrunk name: the result's error code.
package com.google.android.gms.common;

public final class b_2 {
  public final int b;

  public b_2(int errorCode) {
    this.b = errorCode;
  }
}
