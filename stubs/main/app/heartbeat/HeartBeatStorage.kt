// Stand-in for Firebase's heartbeat storage (not served): the dates a heartbeat was sent, per user agent, kept in a
// preferences store.
package app.heartbeat

import android.content.Context
import app.prefs.PreferenceKey
import app.prefs.PreferencesStore
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HeartBeatStorage(context: Context, persistenceKey: String) {
  @JvmField val dataStore = PreferencesStore()

  fun dateString(millis: Long): String {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date(millis))
  }

  // One result per user agent, with the dates it sent a heartbeat.
  @Synchronized
  fun loadResults(): ArrayList<HeartBeatResult> {
    val results = ArrayList<HeartBeatResult>()
    for ((key, value) in dataStore.preferences.asMap()) {
      if (value is Set<*>) results.add(HeartBeatResult(key.name, ArrayList(value)))
    }
    return results
  }

  companion object {
    @JvmField val longValueKey = PreferenceKey("fire-global")
  }
}
