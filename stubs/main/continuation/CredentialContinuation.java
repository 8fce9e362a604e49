// Stand-in for Tink's EngineFactory.AndroidPolicy (kind 21): an engine from the first of Android's preferred
// providers that has it, else from the default lookup.
package continuation;

import crypto.NameLookup;
import crypto.ProviderFactory;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;

public final class CredentialContinuation implements NameLookup {
  public final ProviderFactory factory;
  public final int kind;

  public CredentialContinuation(ProviderFactory factory, int kind) {
    this.factory = factory;
    this.kind = kind;
  }

  @Override
  public Object create(String name) throws GeneralSecurityException {
    for (String providerName : new String[] {"GmsCore_OpenSSL", "AndroidOpenSSL"}) {
      Provider provider = Security.getProvider(providerName);
      if (provider != null) {
        try {
          return factory.newInstance(name, provider);
        } catch (Exception e) {
          // try the next provider
        }
      }
    }
    return factory.newInstance(name, null);
  }
}
