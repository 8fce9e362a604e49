// Stand-in for the Tink copy inside Firebase Auth, known only by its shrunk name, in two roles: secret key bytes (b a
// J8_2) and a keyset manager (b a Tink KeysetHandle, t() its view).
package com.google.android.gms.internal.firebase_auth_api;

import authsupport.KeysetHandleView;
import com.google.crypto.tink.KeysetHandle;

public class p1_2 {
  public final Object b;

  public p1_2(Object b) {
    this.b = b;
  }

  public KeysetHandleView t() {
    return new KeysetHandleView((KeysetHandle) b);
  }

  /** The X25519 shared-secret primitive, by Tink. */
  public static p4_2 D() throws java.security.GeneralSecurityException {
    return com.google.crypto.tink.subtle.X25519::computeSharedSecret;
  }
}
