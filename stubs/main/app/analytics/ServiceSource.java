// Stand-in for Tink's EngineWrapper.TKeyPairGenerator as crypto.ProviderFactory: a KeyPairGenerator by name.
package app.analytics;

import crypto.ProviderFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class ServiceSource implements ProviderFactory {
  public final int kind;

  /**
   * Kind goes unread; Tink's TKeyPairGenerator takes no argument.
   */
  public ServiceSource(int kind) {
    this.kind = kind;
  }

  @Override
  public Object newInstance(String name, Provider provider) throws NoSuchAlgorithmException {
    return provider == null ? KeyPairGenerator.getInstance(name) : KeyPairGenerator.getInstance(name, provider);
  }
}
