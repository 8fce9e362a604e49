// Stand-in for the measurement service's flag names (Play services, not served).
package app.analytics

object AnalyticsFlags {
  const val TRIGGERS_FLAG = "measurement.sgtm.client.triggers"
}
