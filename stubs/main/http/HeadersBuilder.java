// Stand-in for okhttp's Headers.Builder as the app's shrunk build reads it: header names and values, alternating.
package http;

import java.util.ArrayList;
import java.util.List;

public final class HeadersBuilder {
  public final List<String> namesAndValues = new ArrayList<>();
}
