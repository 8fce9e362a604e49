// Stand-in for Tink's AesCtrHmacAeadKey as the app's shrunk build names it (the constructor called differs from the
// served one): the parameters, both keys, the output prefix and the ID requirement.
package aeadkeys;

public class AesCtrHmacKey {
  public final AesCtrHmacParams parameters;
  public final keymaterial.SecretKeyBytes aesKeyBytes;
  public final keymaterial.SecretKeyBytes hmacKeyBytes;
  public final bytes.ImmutableBytes outputPrefix;
  public final Integer idRequirement;

  public AesCtrHmacKey(AesCtrHmacParams parameters, keymaterial.SecretKeyBytes aesKeyBytes,
      keymaterial.SecretKeyBytes hmacKeyBytes, bytes.ImmutableBytes outputPrefix, Integer idRequirement) {
    this.parameters = parameters;
    this.aesKeyBytes = aesKeyBytes;
    this.hmacKeyBytes = hmacKeyBytes;
    this.outputPrefix = outputPrefix;
    this.idRequirement = idRequirement;
  }
}
