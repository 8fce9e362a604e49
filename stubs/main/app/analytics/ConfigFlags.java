// Stand-in for Play services' measurement config flags (not served): the flags the service connection reads, with
// their defaults (no flag server is reached).
package app.analytics;

public final class ConfigFlags {
  public static final FlagValue serviceRetryDelay = new FlagValue("measurement.service_client.reconnect_millis", 5000L, null);
}
