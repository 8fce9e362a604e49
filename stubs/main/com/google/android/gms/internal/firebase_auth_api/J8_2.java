// Stand-in for the Tink copy inside Firebase Auth's Bytes, known only by its shrunk name: the bytes (a).
package com.google.android.gms.internal.firebase_auth_api;

public final class J8_2 {
  public final byte[] a;

  public J8_2(byte[] a) {
    this.a = a;
  }

  public byte[] b() {
    return a.clone();
  }
}
