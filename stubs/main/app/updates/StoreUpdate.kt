// Stand-in for Firebase's heartbeat store step (not served), as the app's shrunk build names it: the date moves to
// this user agent's dates, and the day's heartbeat count goes up once.
package app.updates

import app.heartbeat.HeartBeatStorage
import app.prefs.EditablePreferences
import app.prefs.PreferenceKey

class StoreUpdate(
  private val storage: HeartBeatStorage,
  private val date: String,
  private val userAgent: String,
  private val key: PreferenceKey,
  private val kind: Int
) : (EditablePreferences) -> Any? {
  override fun invoke(preferences: EditablePreferences): Any? {
    if (preferences[HeartBeatStorage.lastDateKey] == date) return null
    for ((otherKey, value) in preferences.asMap().entries.toList()) {
      if (value is Set<*> && date in value) preferences[otherKey] = value - date
    }
    @Suppress("UNCHECKED_CAST")
    val dates = preferences[key] as Set<String>? ?: emptySet()
    preferences[key] = dates + date
    preferences[HeartBeatStorage.lastDateKey] = date
    preferences[HeartBeatStorage.countKey] = ((preferences[HeartBeatStorage.countKey] as Long?) ?: 0L) + 1
    return null
  }
}
