// Stand-in for Play services' measurement flag list internals: the flags that a refresh reads again.
package app.analytics;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
  public static final List flags = new ArrayList();
}
