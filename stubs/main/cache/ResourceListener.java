// Stand-in for Glide's EngineResource.ResourceListener as the app's shrunk build names it.
package cache;

public interface ResourceListener {
  void onResourceReleased(CacheKey key, CachedResource resource);
}
