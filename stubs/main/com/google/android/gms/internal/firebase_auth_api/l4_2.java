// Stand-in for the Tink copy inside Firebase Auth's HPKE constants (RFC 9180), known only by its shrunk name: KDF ids
// f/g/h (HKDF-SHA256/384/512), the X25519 KEM id b, the "KEM" and "HPKE-v1" labels m and o, and b(n, v) = I2OSP(v, n).
package com.google.android.gms.internal.firebase_auth_api;

import java.nio.charset.StandardCharsets;

public final class l4_2 {
  public static final byte[] f = b(2, 1);
  public static final byte[] g = b(2, 2);
  public static final byte[] h = b(2, 3);
  public static final byte[] b = b(2, 0x20);
  public static final byte[] m = "KEM".getBytes(StandardCharsets.UTF_8);
  public static final byte[] o = "HPKE-v1".getBytes(StandardCharsets.UTF_8);

  private l4_2() {}

  public static byte[] b(int length, int value) {
    byte[] out = new byte[length];
    for (int i = 0; i < length; i++) {
      out[i] = (byte) (value >> (8 * (length - 1 - i)));
    }
    return out;
  }
}
