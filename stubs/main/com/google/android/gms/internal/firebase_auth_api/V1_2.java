// Stand-in for the Tink copy inside Firebase Auth's Aead, known only by its shrunk name: encrypt (c) and decrypt (b)
// through the served Tink.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.crypto.tink.Aead;
import java.security.GeneralSecurityException;

public final class V1_2 {
  private final Aead aead;

  public V1_2(Aead aead) {
    this.aead = aead;
  }

  public byte[] c(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    return aead.encrypt(plaintext, associatedData);
  }

  public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    return aead.decrypt(ciphertext, associatedData);
  }
}
