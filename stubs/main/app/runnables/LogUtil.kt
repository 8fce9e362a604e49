// Stand-in for media3's Log as the app's shrunk build names it.
package app.runnables

object LogUtil {
  @JvmStatic
  fun error(tag: String, message: String, error: Throwable?) {
    android.util.Log.e(tag, message, error)
  }

  @JvmStatic
  fun warn(tag: String, message: String) {
    android.util.Log.w(tag, message)
  }

  @JvmStatic
  fun warnWithError(tag: String, message: String, error: Throwable?) {
    android.util.Log.w(tag, message, error)
  }
}
