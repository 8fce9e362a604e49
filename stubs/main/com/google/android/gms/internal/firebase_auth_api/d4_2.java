// Stand-in for the Tink copy inside Firebase Auth's fallback X25519 primitive, known only by its shrunk name: hands on
// to Tink's X25519.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.crypto.tink.subtle.X25519;
import java.security.GeneralSecurityException;

public final class d4_2 implements p4_2 {
  public d4_2(int kind) {}

  @Override
  public byte[] b(byte[] privateKey, byte[] peerPublicKey) throws GeneralSecurityException {
    return X25519.computeSharedSecret(privateKey, peerPublicKey);
  }
}
