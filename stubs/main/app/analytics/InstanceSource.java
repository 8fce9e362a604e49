// Stand-in for Tink's EngineWrapper.TCipher (kind 7) and TMac (kind 8) as crypto.ProviderFactory: a Cipher or Mac by
// name, from the given provider or the default lookup.
package app.analytics;

import crypto.ProviderFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public final class InstanceSource implements ProviderFactory {
  public final int kind;

  public InstanceSource(int kind) {
    this.kind = kind;
  }

  @Override
  public Object newInstance(String name, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
    if (kind == 7) {
      return provider == null ? Cipher.getInstance(name) : Cipher.getInstance(name, provider);
    }
    return provider == null ? Mac.getInstance(name) : Mac.getInstance(name, provider);
  }
}
