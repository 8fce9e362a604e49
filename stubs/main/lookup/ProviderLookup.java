// Stand-in for Tink's EngineFactory.DefaultPolicy (kind 22): an engine from the default provider lookup.
package lookup;

import crypto.NameLookup;
import crypto.ProviderFactory;
import java.security.GeneralSecurityException;

public final class ProviderLookup implements NameLookup {
  public final ProviderFactory factory;
  public final int kind;

  public ProviderLookup(ProviderFactory factory, int kind) {
    this.factory = factory;
    this.kind = kind;
  }

  @Override
  public Object create(String name) throws GeneralSecurityException {
    return factory.newInstance(name, null);
  }
}
