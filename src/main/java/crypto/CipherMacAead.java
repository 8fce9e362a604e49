/*
 * Implements Tink's Aead by encrypting with an IV-based cipher and authenticating with a Mac.
 * encrypt returns a random IV, then the ciphertext, then a tag over the associated data, the
 * IV-plus-ciphertext and the associated data's bit length. decrypt splits off tagSize bytes,
 * checks the tag before any decryption, then reads the IV and decrypts the rest. The cipher must
 * be an IvCipher, and tagSize must equal the Mac's output length.
 */
package crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class CipherMacAead implements com.google.crypto.tink.Aead {

    public final SymmetricCipher cipher;
    public final com.google.crypto.tink.Mac mac;
    public final int tagSize;

    public CipherMacAead(SymmetricCipher cipher, com.google.crypto.tink.Mac mac, int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    @Override
    public final byte[] encrypt(byte[] ptext, byte[] associatedData) throws GeneralSecurityException {
        IvCipher ivCipher = (IvCipher) cipher;
        int ivSize = ivCipher.ivSize;
        // Limits the plaintext length so that the IV-plus-ciphertext length cannot overflow an
        // int.
        int maxLength = Integer.MAX_VALUE - ivSize;
        if (ptext.length > maxLength) {
            throw new GeneralSecurityException("plaintext length can not exceed " + maxLength);
        }
        byte[] ctext = new byte[ptext.length + ivSize];
        byte[] iv = SecureBytes.randomBytes(ivSize);
        System.arraycopy(iv, 0, ctext, 0, ivSize);
        ivCipher.process(ptext, 0, ptext.length, ctext, ivCipher.ivSize, iv, true);

        // Null associated data is treated as empty, so both give the same tag.
        if (associatedData == null) {
            associatedData = new byte[0];
        }

        byte[][] dataToMac = new byte[2][];
        byte[][] macInput = new byte[3][];
        ByteBuffer bb = ByteBuffer.allocate(8);
        int elen = associatedData.length;
        macInput[0] = associatedData;
        macInput[1] = ctext;
        // ByteBuffer is big-endian by default, so 5 bytes of associated data are encoded as the
        // 8-byte value 40.
        macInput[2] = Arrays.copyOf(bb.putLong(((long) elen) * 8).array(), 8);

        dataToMac[0] = ctext;
        dataToMac[1] = mac.computeMac(com.google.crypto.tink.subtle.Bytes.concat(macInput));

        return com.google.crypto.tink.subtle.Bytes.concat(dataToMac);
    }

    @Override
    public final byte[] decrypt(byte[] ctext, byte[] associatedData) {
        try {
            if (ctext.length < tagSize) {
                throw new GeneralSecurityException("ciphertext too short");
            }

            byte[] ctext2 = Arrays.copyOfRange(ctext, 0, ctext.length - tagSize);
            byte[] tag = Arrays.copyOfRange(ctext, ctext.length - tagSize, ctext.length);

            if (associatedData == null) {
                associatedData = new byte[0];
            }

            byte[][] dataToMac = new byte[3][];
            ByteBuffer bb = ByteBuffer.allocate(8);
            int elen = associatedData.length;
            dataToMac[0] = associatedData;
            dataToMac[1] = ctext2;
            dataToMac[2] = Arrays.copyOf(bb.putLong(((long) elen) * 8).array(), 8);

            // verifyMac throws on a mismatch, so tampered input is rejected before the cipher
            // runs.
            mac.verifyMac(tag, com.google.crypto.tink.subtle.Bytes.concat(dataToMac));

            IvCipher ivCipher = (IvCipher) cipher;
            int ivSize = ivCipher.ivSize;
            // Checked after the MAC, this rejects input too short to hold an IV.
            if (ctext2.length < ivSize) {
                throw new GeneralSecurityException("ciphertext too short");
            }
            byte[] iv = new byte[ivSize];
            System.arraycopy(ctext2, 0, iv, 0, ivSize);
            int offset = ivCipher.ivSize;
            byte[] ptext = new byte[ctext2.length - offset];
            ivCipher.process(ctext2, offset, ctext2.length - offset, ptext, 0, iv, false);
            return ptext;
        } catch (Throwable thrown) {
            // Rethrows the original exception, including a checked GeneralSecurityException,
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so this throws the argument unchanged; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
