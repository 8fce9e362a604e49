// Stand-in for WorkManager's Logger as the app's shrunk build names it.
package app.logging

class WorkLogger {
  fun log(tag: String, message: String) {
    android.util.Log.d(tag, message)
  }

  companion object {
    private val instance = WorkLogger()

    @JvmStatic
    fun get(): WorkLogger = instance
  }
}
