// Stand-in for Play services' measurement flag context (not served): the context that flags are read in, set once
// the measurement starts; while it is null, flags give their defaults.
package app.analytics;

import android.content.Context;

public final class FlagContext {
  public static volatile Context current;
}
