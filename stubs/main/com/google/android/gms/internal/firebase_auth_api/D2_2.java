// Stand-in for the Tink copy inside Firebase Auth's AES key parameters, known only by its shrunk name: size and variant.
package com.google.android.gms.internal.firebase_auth_api;

public final class D2_2 {
  public final int keySize;
  public final a2 variant;

  public D2_2(int keySize, a2 variant) {
    this.keySize = keySize;
    this.variant = variant;
  }
}
