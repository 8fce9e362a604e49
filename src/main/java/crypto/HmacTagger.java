package crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

import com.google.crypto.tink.prf.Prf;

/**
 * MAC whose tags are tagSize bytes long, taken from the wrapped function. A size below 10 is rejected.
 */
public final class HmacTagger implements com.google.crypto.tink.Mac {

    public final Prf value;
    public final int tagSize;

    public HmacTagger(Prf value, int tagSize) throws GeneralSecurityException {
        this.value = value;
        this.tagSize = tagSize;
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // Computing a tag up front surfaces an unsupported tag size early.
        value.compute(new byte[0], tagSize);
    }

    @Override
    public final void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        // MessageDigest.isEqual compares without stopping at the first differing byte.
        if (!MessageDigest.isEqual(computeMac(data), mac)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public final byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return value.compute(data, tagSize);
    }
}
