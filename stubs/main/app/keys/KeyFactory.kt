// Stand-in for DataStore's preferences key factory (not served), as the app's shrunk build names it.
package app.keys

import app.prefs.PreferenceKey

object KeyFactory {
  @JvmStatic
  fun stringKey(name: String): PreferenceKey = PreferenceKey(name)
}
