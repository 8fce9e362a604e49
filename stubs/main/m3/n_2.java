// Stand-in for an obfuscated class of the app's shrunk build (Glide's LazyHeaders.Builder): request headers by
// name.
package m3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class n_2 {
  public final Map<String, String> headers = new LinkedHashMap<>();

  public n_2 g(String key, String value) {
    headers.put(key, value);
    return this;
  }
}
