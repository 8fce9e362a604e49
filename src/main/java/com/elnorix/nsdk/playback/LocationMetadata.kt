/*
 * Serializable record of optional location and heading readings with their accuracies and
 * timestamps; every field defaults to null, so any subset can be present.
 */
package com.elnorix.nsdk.playback

import kotlinx.serialization.Serializable

@Serializable
data class LocationMetadata(
    val altitude: Double? = null,
    val altitudeAccuracy: Double? = null,
    val heading: Double? = null,
    val headingAccuracy: Double? = null,
    val headingTimestamp: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val positionAccuracy: Double? = null,
    val positionTimestamp: Double? = null
)
