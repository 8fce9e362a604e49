// Stand-in for Glide's LruCache (Glide is not served): keeps the most recently used entries up to a count.
package cacheutil;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache {
  private final Map<Object, Object> entries;

  public LruCache(long maxSize) {
    entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
      @Override
      protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
      }
    };
  }

  public Object get(Object key) {
    return entries.get(key);
  }

  public Object put(Object key, Object value) {
    return entries.put(key, value);
  }
}
