// Stand-in for the measurement service's log (Play services, not served): its levels, written to android.util.Log.
package app.analytics

class AnalyticsLogger {
  @JvmField val warn = LevelLog(android.util.Log.WARN)
  @JvmField val warnings = warn
  @JvmField val details = LevelLog(android.util.Log.VERBOSE)

  class LevelLog(private val priority: Int) {
    fun log(message: String) {
      android.util.Log.println(priority, "FA", message)
    }

    fun log(value: Any?, message: String) {
      android.util.Log.println(priority, "FA", "$message: $value")
    }
  }
}
