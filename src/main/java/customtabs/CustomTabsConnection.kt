package customtabs

import android.app.Activity
import android.content.ComponentName
import android.os.RemoteException
import b.b_2
import t.g_2
import t.h_2
import t.l_2
import t.o_2

/**
 * A basic connection to an instance of Custom Tabs.
 */
class CustomTabsConnection(
  val packageName: String,
) : l_2() {

  var activity: Activity? = null
  var bound = false
  var session: o_2? = null

  /**
   * Call to establish the service connection.
   */
  fun bind(context: Activity): Boolean {
    // If already bound, do nothing.
    if (bound) return true

    // A SecurityException while binding counts as not bound. The activity is recorded only when
    // binding succeeds.
    bound = try {
      h_2.a(context, packageName, this).also {
        if (it) {
          activity = context
        }
      }
    } catch (e: SecurityException) {
      false
    }
    return bound
  }

  override fun onCustomTabsServiceConnected(
    name: ComponentName,
    client: h_2,
  ) {
    // Successfully bound to service: warm it up and create a session.
    val service = client.a
    // A failed warm-up is ignored, so session creation is still attempted.
    try {
      (service as b_2).S()
    } catch (e: RemoteException) {
      // Ignore
    }
    name.packageName

    val callback = g_2(null)
    session = try {
      // The session stays null if the service rejects the callback or the call fails remotely.
      if ((service as b_2).c(callback)) {
        o_2(service, callback, client.b)
      } else {
        null
      }
    } catch (e: RemoteException) {
      null
    }
  }

  /**
   * Clearing bound lets a later bind() try again instead of returning early.
   */
  override fun onServiceDisconnected(name: ComponentName) {
    session = null
    bound = false
  }
}
