// Stand-in for DataStore's mutable preferences (not served), as the app's shrunk build names them: values by key.
package app.prefs

class EditablePreferences {
  private val values = LinkedHashMap<PreferenceKey, Any?>()

  operator fun set(key: PreferenceKey, value: Any?) {
    values[key] = value
  }

  operator fun get(key: PreferenceKey): Any? = values[key]

  fun remove(key: PreferenceKey) {
    values.remove(key)
  }

  fun asMap(): Map<PreferenceKey, Any?> = values
}
