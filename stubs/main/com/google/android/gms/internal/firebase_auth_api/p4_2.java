// Stand-in for the Tink copy inside Firebase Auth's X25519 shared-secret primitive, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public interface p4_2 {
  byte[] b(byte[] privateKey, byte[] peerPublicKey) throws GeneralSecurityException;
}
