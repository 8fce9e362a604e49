// Stand-in for Glide's LazyHeaders.Builder (Glide is not served): request headers by
// name.
package m3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LazyHeadersBuilder {
  public final Map<String, String> headers = new LinkedHashMap<>();

  public LazyHeadersBuilder setHeader(String key, String value) {
    headers.put(key, value);
    return this;
  }
}
