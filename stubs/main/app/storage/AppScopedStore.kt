// Stand-in for Firebase's data collection settings storage (not served): per app, in shared preferences.
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.platform.PlatformService

class AppScopedStore(context: Context, persistenceKey: String, @JvmField val publisher: PlatformService?) {
  @JvmField val preferences: SharedPreferences =
    context.getSharedPreferences("com.google.firebase.common.prefs:$persistenceKey", Context.MODE_PRIVATE)
}
