// Stand-in for Mapbox Common's Google location provider (Mapbox is not served): the failure body that the app's
// shrunk build names `i`, which logs the failed location request.
package com.mapbox.common.location

import android.util.Log

class GoogleDeviceLocationProvider {
    companion object {
        fun i(provider: GoogleDeviceLocationProvider, exception: Exception) {
            Log.e("GoogleDeviceLocationProvider", "Location request failed", exception)
        }
    }
}
