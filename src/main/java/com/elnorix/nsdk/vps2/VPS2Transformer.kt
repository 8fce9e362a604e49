package com.elnorix.nsdk.vps2

/**
 * Stores a transformation from tracking space TRS into another space.
 *
 * @property trackingState The state of tracking.
 * @property referenceLatitudeDegrees The latitude of the reference point in degrees.
 * @property referenceLongitudeDegrees The longitude of the reference point in degrees.
 * @property referenceAltitudeMetres The altitude of the reference point in metres.
 * @property trackingToRelativeLonNegAltLat The affine transformation from tracking space
 *   into a right-handed coordinate system, X along lon, Y along -alt, Z along lat.
 */
public data class VPS2Transformer(
    /**
     * The integer value representing the tracking state.
     * Use [trackingState] for the enum form.
     */
    val trackingStateValue: Int,

    /** The latitude of the reference point in degrees. */
    val referenceLatitudeDegrees: Double,

    /** The longitude of the reference point in degrees. */
    val referenceLongitudeDegrees: Double,

    /** The altitude of the reference point in metres. */
    val referenceAltitudeMetres: Double,

    /**
     * Transformation from tracking space into a right-handed coordinate system,
     * X along lon, Y along -alt, Z along lat.
     */
    val trackingToRelativeLonNegAltLat: DoubleArray
) {
    /** The state of tracking. */
    val trackingState: VPS2TrackingState
        get() = VPS2TrackingState.From(trackingStateValue) ?: VPS2TrackingState.UNAVAILABLE

    /** True if the transformer is available and tracking. */
    val isAvailable: Boolean
        get() = trackingState != VPS2TrackingState.UNAVAILABLE
}
