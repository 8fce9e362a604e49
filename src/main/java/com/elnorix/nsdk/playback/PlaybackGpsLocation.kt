package com.elnorix.nsdk.playback

import android.location.Location

/**
 * Minimal GPS position for playback, convertible to [android.location.Location] via [toLocation].
 *
 * [altitude], [accuracy] and [timeMs] are optional and only applied to the [Location] when non-null.
 */
data class PlaybackGpsLocation(
    val latitude: Double,
    val longitude: Double,
    /** Altitude in meters; applied to [android.location.Location.setAltitude] when non-null. null when unknown. */
    val altitude: Double? = null,
    /** Horizontal accuracy in meters (optional). */
    val accuracy: Float? = null,
    /** Time of the fix in milliseconds (applied to [android.location.Location.setTime]); null when unknown. */
    val timeMs: Long? = null,
) {
    /** Maps to [android.location.Location]; optional fields are only set when non-null. */
    fun toLocation(): Location =
        Location("playback").apply {
            latitude = this@PlaybackGpsLocation.latitude
            longitude = this@PlaybackGpsLocation.longitude
            this@PlaybackGpsLocation.altitude?.let { this.altitude = it }
            this@PlaybackGpsLocation.accuracy?.let { this.accuracy = it }
            this@PlaybackGpsLocation.timeMs?.let { this.time = it }
        }
}
