/*
 * Wraps a GeolocationData together with horizontal and vertical accuracy in metres and rotation
 * accuracy in degrees.
 */
package com.elnorix.nsdk.vps2

import com.elnorix.nsdk.GeolocationData

data class VPS2GeolocationData(
    val geolocationData: GeolocationData,
    val horizontalAccuracyMetres: Float,
    val verticalAccuracyMetres: Float,
    val rotationAccuracyDeg: Float
) {
    /**
     * These getters read geolocationData on each access and store nothing.
     */
    val latitude
        get() = geolocationData.latitude
    val longitude
        get() = geolocationData.longitude
    val altitude
        get() = geolocationData.altitude
    val heading
        get() = geolocationData.heading
    val orientationEdn
        get() = geolocationData.orientationEdn
}
