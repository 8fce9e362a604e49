/*
 * Declares a callback that records a named event with origin, parameters and timestamp.
 */
package app.analytics;

import android.os.Bundle;

public interface EventLogger
{
  public abstract void logEvent(String origin, String name, Bundle params, long timestamp);
}
