// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer (Glide is not served): a SHA-256 digest.
package digests;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PoolableDigestContainer {
  public final MessageDigest messageDigest;

  public PoolableDigestContainer() {
    try {
      messageDigest = MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }
}
