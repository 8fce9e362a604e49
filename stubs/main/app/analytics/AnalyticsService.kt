// Stand-in for the measurement service of Play services (not served): its flags and its log.
package app.analytics

class AnalyticsService(@JvmField val config: AnalyticsConfig, @JvmField val logger: AnalyticsLogger, @JvmField val host: AnalyticsHost) {
  companion object {
    @JvmStatic
    fun ensureInitialized(component: Any?) {
      if (component == null) throw IllegalStateException("Component not created")
    }
  }
}
