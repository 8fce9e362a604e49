package customtabs

import android.app.Activity
import android.content.ComponentName
import android.os.RemoteException
import b.ICustomTabsService
import t.CustomTabsCallback
import t.CustomTabsClient
import t.CustomTabsServiceConnection
import t.CustomTabsSession

/**
 * A basic connection to an instance of Custom Tabs.
 */
class CustomTabsConnection(
  val packageName: String,
) : CustomTabsServiceConnection() {

  var activity: Activity? = null
  var bound = false
  var session: CustomTabsSession? = null

  /**
   * Call to establish the service connection.
   */
  fun bind(context: Activity): Boolean {
    // If already bound, do nothing.
    if (bound) return true

    // A SecurityException while binding counts as not bound. The activity is recorded only when
    // binding succeeds.
    bound = try {
      CustomTabsClient.bindCustomTabsService(context, packageName, this).also {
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
    client: CustomTabsClient,
  ) {
    // Successfully bound to service: warm it up and create a session.
    val service = client.service
    // A failed warm-up is ignored, so session creation is still attempted.
    try {
      (service as ICustomTabsService).warmup()
    } catch (e: RemoteException) {
      // Ignore
    }
    name.packageName

    val callback = CustomTabsCallback(null)
    session = try {
      // The session stays null if the service rejects the callback or the call fails remotely.
      if ((service as ICustomTabsService).newSession(callback)) {
        CustomTabsSession(service, callback, client.componentName)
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
