// Stand-in for Firebase In-App Messaging's log (not served).
package display

object DisplayLog {
  @JvmStatic
  fun debug(message: String) {
    android.util.Log.d("FIAM.Display", message)
  }
}
