// Stand-in for the Tink copy inside Firebase Auth's HpkeParameters, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api;

public class T3_2 {
  public final S3 kem;
  public final Q3_2 kdf;
  public final P3_2 aead;
  public final R3_2 variant;

  public T3_2(S3 kem, Q3_2 kdf, P3_2 aead, R3_2 variant) {
    this.kem = kem;
    this.kdf = kdf;
    this.aead = aead;
    this.variant = variant;
  }
}
