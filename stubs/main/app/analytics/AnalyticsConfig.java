// Stand-in for Play services' measurement config internals: whether this is the app's main process, and the
// flags, which keep their defaults since no flag server is reached.
package app.analytics;

public final class AnalyticsConfig {
  public final AnalyticsRuntime runtime;
  public Boolean mainProcess;

  public AnalyticsConfig(AnalyticsRuntime runtime) {
    this.runtime = runtime;
  }

  public void checkVersionCode() {
  }

  public boolean getBoolean(String appId, measurement.Flags.Flag flag) {
    return flag.defaultValue;
  }
}
