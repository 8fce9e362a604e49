// Stand-in for the custom tabs Flutter plugin's session manager: the warmed-up sessions by browser package.
package provider;

import java.util.HashMap;
import java.util.Map;

public final class CustomTabsSessionProvider {
  public final Map<String, Object> sessions = new HashMap<>();
}
