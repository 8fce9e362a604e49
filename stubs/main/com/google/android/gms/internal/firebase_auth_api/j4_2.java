// Stand-in for the Tink copy inside Firebase Auth's HPKE KEM, known only by its shrunk name: its id and the shared
// secret of a sender's key pair and a recipient's public key.
package com.google.android.gms.internal.firebase_auth_api;

import app.data.system.TaggedPair;
import java.security.GeneralSecurityException;

public interface j4_2 {
  byte[] zza() throws GeneralSecurityException;

  byte[] c(byte[] recipientPublicKey, TaggedPair senderKeyPair) throws GeneralSecurityException;
}
