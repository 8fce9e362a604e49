// Stand-in for Glide's ActiveResources.ResourceWeakReference as the app's shrunk build names it: a weak reference to
// an active resource that keeps its key and, when cacheable, the resource itself.
package cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class ResourceRef extends WeakReference<CachedResource> {
  public final CacheKey key;
  public final boolean cacheable;
  public ResourceData resource;

  public ResourceRef(CacheKey key, CachedResource referent, ReferenceQueue queue) {
    super(referent, queue);
    this.key = key;
    this.cacheable = referent.cacheable;
    this.resource = referent.cacheable ? referent.resource : null;
  }
}
