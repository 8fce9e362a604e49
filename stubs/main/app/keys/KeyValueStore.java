// Stand-in for Crashlytics' custom keys (not served): up to a number of keys, each value cut to 1024 characters.
package app.keys;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueStore {
  public final Map<String, String> entries = new HashMap<>();
  private final int maxEntries;

  public KeyValueStore(int maxEntries) {
    this.maxEntries = maxEntries;
  }

  // True when the value changed.
  public synchronized boolean put(String key, String value) {
    String trimmed = value == null ? null : value.substring(0, Math.min(value.length(), 1024));
    if (entries.size() >= maxEntries && !entries.containsKey(key)) {
      return false;
    }
    return !java.util.Objects.equals(entries.put(key, trimmed), trimmed);
  }
}
