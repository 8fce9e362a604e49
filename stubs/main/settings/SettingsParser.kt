// Stand-in for Crashlytics' SettingsJsonTransform (not served), under the name the build gives it.
package settings

import app.analytics.KeyEnumLookup
import org.json.JSONObject

interface SettingsParser {
    fun parseFromJson(keyLookup: KeyEnumLookup?, json: JSONObject?): AppSettings
}
