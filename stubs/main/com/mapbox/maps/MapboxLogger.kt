// Stand-in for Mapbox's MapboxLogger (Mapbox maps is not served): warnings and errors go to the Android log.
package com.mapbox.maps

import android.util.Log

object MapboxLogger {
    @JvmStatic
    fun logW(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun logE(tag: String, message: String) {
        Log.e(tag, message)
    }
}
