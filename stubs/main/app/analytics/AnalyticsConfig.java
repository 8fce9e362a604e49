// Stand-in for Play services' measurement config internals: whether this is the app's main process, and the
// flags, which keep their defaults since no flag server is reached (none is enabled unless set).
package app.analytics;

public final class AnalyticsConfig {
  public final AnalyticsRuntime runtime;
  public Boolean mainProcess;
  public final java.util.Set<String> enabledFlags = new java.util.HashSet<>();

  public AnalyticsConfig(AnalyticsRuntime runtime) {
    this.runtime = runtime;
  }

  public void checkVersionCode() {
  }

  public boolean isFlagEnabled(String appId, String flag) {
    return enabledFlags.contains(flag);
  }

  public boolean isEnabled(String appId, String flag) {
    return isFlagEnabled(appId, flag);
  }

  public boolean getBoolean(String appId, measurement.Flags.Flag flag) {
    return flag.defaultValue;
  }
}
