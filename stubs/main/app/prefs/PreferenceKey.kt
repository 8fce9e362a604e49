// Stand-in for DataStore's preferences key (not served), as the app's shrunk build names it.
package app.prefs

data class PreferenceKey(val name: String)
