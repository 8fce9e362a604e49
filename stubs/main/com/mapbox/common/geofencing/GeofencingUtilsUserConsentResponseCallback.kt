// Stand-in for Mapbox common's user consent callback of geofencing (Mapbox is not served).
package com.mapbox.common.geofencing

import com.mapbox.bindgen.Expected

fun interface GeofencingUtilsUserConsentResponseCallback {
    fun run(result: Expected<*, *>)
}
