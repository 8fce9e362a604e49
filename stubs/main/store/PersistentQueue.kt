// Stand-in for Firebase Messaging's SharedPreferencesQueue as the app's shrunk build names it (not served): a queue
// of strings kept in preferences under a key, joined by a separator.
package store

import android.content.SharedPreferences
import java.util.ArrayDeque

class PersistentQueue(@JvmField val preferences: SharedPreferences, @JvmField val key: String, @JvmField val separator: String) {
    @JvmField val queue = ArrayDeque<String>()
}
