// Stand-in for DataStore's preferences store (not served): its preferences, changed one update at a time.
package app.prefs

class PreferencesStore {
  @JvmField val preferences = EditablePreferences()

  @Synchronized
  fun update(transform: (EditablePreferences) -> Any?) {
    transform(preferences)
  }
}
