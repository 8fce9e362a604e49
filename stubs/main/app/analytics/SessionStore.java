// Stand-in for Play services' measurement session store (not served): the current session id; a reset forgets what
// the session had gathered.
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public final class SessionStore {
  public String currentId;
  public final Map<String, Object> values = new HashMap<>();

  public void reset() {
    values.clear();
  }
}
