// Stand-in for Crashlytics' custom keys map as the app's shrunk build names it (no served artifact has this name).
package persistence;

import java.util.HashMap;
import java.util.Map;

public class KeyValueMap {
  public final Map<String, String> entries = new HashMap<>();
}
