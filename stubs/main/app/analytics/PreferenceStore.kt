// Stand-in for the measurement service's shared preferences holder (Play services, not served).
package app.analytics

import android.content.SharedPreferences

class PreferenceStore(private val preferences: SharedPreferences, @JvmField val analytics: AnalyticsService) {
  fun getPreferences(): SharedPreferences = preferences
}
