// Stand-in for Tink's AES-CTR cipher as the app's shrunk build calls it: encrypts or decrypts a range with a given
// IV of ivSize bytes (javax.crypto does the work).
package crypto;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class IvCipher implements SymmetricCipher {
  public final int ivSize;
  private final SecretKeySpec key;

  public IvCipher(byte[] key, int ivSize) {
    this.key = new SecretKeySpec(key, "AES");
    this.ivSize = ivSize;
  }

  public void process(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset, byte[] iv,
      boolean encrypt) throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
    byte[] counter = new byte[16];
    System.arraycopy(iv, 0, counter, 0, ivSize);
    cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, new IvParameterSpec(counter));
    if (cipher.doFinal(input, inputOffset, inputLength, output, outputOffset) != inputLength) {
      throw new GeneralSecurityException("stored output's length does not match input's length");
    }
  }
}
