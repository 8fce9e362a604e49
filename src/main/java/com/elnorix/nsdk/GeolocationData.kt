package com.elnorix.nsdk

import kotlin.math.sqrt

data class GeolocationData(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val heading: Double,
    val orientationEdn: FloatArray
) {
    /**
     * Obtain the device orientation in an East-down-north coordinate system.
     * @return a copy of the 4-element quaternion array.
     */
    val eastDownNorthQuaternion: FloatArray
        get() = orientationEdn.copyOf()

    /**
     * Obtain the device orientation in an East-up-south coordinate system.
     * @return a float array with 4 elements containing the normalized quaternion values.
     */
    val eastUpSouthQuaternion: FloatArray
        get() {
            // A new array, so normalizing never alters orientationEdn; fewer than four elements
            // throws.
            val orientationEus = floatArrayOf(
                orientationEdn[0], -orientationEdn[1], -orientationEdn[2], orientationEdn[3]
            ) // -Y, -Z to convert from EDN->EUS.
            val magnitude = sqrt(
                (
                        orientationEus[0] * orientationEus[0]
                                + orientationEus[1] * orientationEus[1]
                                + orientationEus[2] * orientationEus[2]
                                + orientationEus[3] * orientationEus[3]
                        ).toDouble()
            ).toFloat()
            // Below this magnitude the division is skipped, so an all-zero quaternion comes back
            // as zeros instead of NaN.
            val epsilon = 1e-6f
            if (magnitude > epsilon) {
                for (i in 0..3) {
                    orientationEus[i] /= magnitude
                }
            }
            return orientationEus
        }

    /**
     * Data classes compare and hash arrays by reference, so these overrides use orientationEdn's
     * content and the other fields' values.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other != null && GeolocationData::class.java == other.javaClass) {
            val that = other as GeolocationData
            latitude == that.latitude && longitude == that.longitude && altitude == that.altitude && heading == that.heading && orientationEdn.contentEquals(
                that.orientationEdn
            )
        } else {
            false
        }
    }

    override fun hashCode(): Int =
        listOf(latitude, longitude, altitude, heading).hashCode() * 31 + orientationEdn.contentHashCode()
}
