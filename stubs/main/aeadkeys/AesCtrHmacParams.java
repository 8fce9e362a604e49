// Stand-in for Tink's AesCtrHmacAeadParameters as the app's shrunk build names it (the members called differ from
// the served one): key sizes in bytes and the variant.
package aeadkeys;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;

public class AesCtrHmacParams {
  public final int aesKeySize;
  public final int hmacKeySize;
  public final AesCtrHmacAeadParameters.Variant variant;

  public AesCtrHmacParams(int aesKeySize, int hmacKeySize, AesCtrHmacAeadParameters.Variant variant) {
    this.aesKeySize = aesKeySize;
    this.hmacKeySize = hmacKeySize;
    this.variant = variant;
  }
}
