// Stand-in for the measurement service's flag settings (Play services, not served).
package app.analytics

class AnalyticsConfig(@JvmField val enabledFlags: MutableSet<String> = HashSet()) {
  fun isFlagEnabled(appId: String?, flag: String): Boolean = flag in enabledFlags
}
