// Stand-in for Tink's Mac primitive as the app's shrunk build names its methods: computes and verifies tags.
package primitives;

import java.security.GeneralSecurityException;

public interface Mac {
  byte[] computeTag(byte[] data) throws GeneralSecurityException;

  void verify(byte[] mac, byte[] data) throws GeneralSecurityException;
}
