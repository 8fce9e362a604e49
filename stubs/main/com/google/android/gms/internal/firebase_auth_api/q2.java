// Stand-in for the Tink copy inside Firebase Auth's AesCtrHmacAeadKey, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api;

public class q2 {
  public final u2_2 parameters;
  public final p1_2 aesKey;
  public final p1_2 hmacKey;
  public final J8_2 outputPrefix;
  public final Integer idRequirement;

  public q2(u2_2 parameters, p1_2 aesKey, p1_2 hmacKey, J8_2 outputPrefix, Integer idRequirement) {
    this.parameters = parameters;
    this.aesKey = aesKey;
    this.hmacKey = hmacKey;
    this.outputPrefix = outputPrefix;
    this.idRequirement = idRequirement;
  }
}
