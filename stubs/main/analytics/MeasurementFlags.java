// Stand-in for Play services' measurement flag list (not served), under the name the app's shrunk build gives it:
// the flags that are loaded.
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementFlags {
  public static final List all = new ArrayList();
}
