// Stand-in for Play services measurement's flag list (not served), as the app's shrunk build names it.
package measurement;

import app.analytics.FlagValue;

public final class MeasurementFlags {
  public static final FlagValue maxRetryDelaySeconds =
      new FlagValue("measurement.rb.attribution.max_retry_delay_seconds", 8, null);

  private MeasurementFlags() {}
}
