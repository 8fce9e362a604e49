// Stand-in for Mapbox Common's Google activity-recognition provider (Mapbox is not served): only the failure
// report that the app's merged failure listener calls.
package com.mapbox.common.movement

import android.util.Log

class GoogleActivityRecognition {
    companion object {
        fun a(operation: String, exception: Exception) {
            Log.e("GoogleActivityRecognition", "$operation failed", exception)
        }
    }
}
