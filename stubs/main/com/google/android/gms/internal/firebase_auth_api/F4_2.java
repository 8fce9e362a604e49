// Stand-in for the Tink copy inside Firebase Auth's AEAD config, known only by its shrunk name: registering the AEAD
// key managers (w) and the configuration primitives come from (b); the served Tink does both.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.aead.AeadConfig;
import java.security.GeneralSecurityException;

public final class F4_2 {
  public static final Object b;

  static {
    try {
      b = RegistryConfiguration.get();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  public static void w() throws GeneralSecurityException {
    AeadConfig.register();
  }
}
