// Stand-in for Glide's cache Key as the app's shrunk build names it.
package cache;

public interface CacheKey {
  void updateDiskCacheKey(java.security.MessageDigest digest);
}
