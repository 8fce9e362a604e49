package com.elnorix.nsdk

/**
 * Compass data.
 *
 * @param timestampMs Timestamp when this data was captured (EPOCH-past in milliseconds)
 */
data class Compass(
    val timestampMs: Long,
    val headingAccuracy: Float,
    val magneticHeading: Float,
    val rawDataX: Float,
    val rawDataY: Float,
    val rawDataZ: Float,
    val trueHeading: Float
)
