// Stand-in for the measurement service's log (Play services, not served): one level, written to android.util.Log.
package app.analytics

class AnalyticsLogger {
  @JvmField val warn = LevelLog(android.util.Log.WARN)

  class LevelLog(private val priority: Int) {
    fun log(message: String) {
      android.util.Log.println(priority, "FA", message)
    }

    fun log(value: Any?, message: String) {
      android.util.Log.println(priority, "FA", "$message: $value")
    }
  }
}
