package crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

import com.google.crypto.tink.prf.Prf;

/**
 * MAC whose tags are v bytes long, taken from the wrapped function. A v below 10 is rejected.
 */
public final class HmacTagger implements primitives.Mac {

    public final Prf value;
    public final int v;

    public HmacTagger(Prf value, int v) throws GeneralSecurityException {
        this.value = value;
        this.v = v;
        if (v < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // Computing a tag up front surfaces an unsupported tag size early.
        value.compute(new byte[0], v);
    }

    @Override
    public final void verify(byte[] mac, byte[] data) throws GeneralSecurityException {
        // MessageDigest.isEqual compares without stopping at the first differing byte.
        if (!MessageDigest.isEqual(computeTag(data), mac)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public final byte[] computeTag(byte[] data) throws GeneralSecurityException {
        return value.compute(data, v);
    }
}
