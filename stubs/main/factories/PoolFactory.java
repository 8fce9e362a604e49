// Stand-in for Glide's FactoryPools.Factory (Glide is not served): makes the pooled digest containers.
package factories;

import digests.PoolableDigestContainer;

public final class PoolFactory {
  private final int kind;

  public PoolFactory(int kind) {
    this.kind = kind;
  }

  public Object create() {
    return new PoolableDigestContainer();
  }
}
