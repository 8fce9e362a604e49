/*
 * Pairs a reference latitude and longitude in degrees and an altitude in metres with a
 * trackingToRelativeEdn pose.
 */
package com.elnorix.nsdk

import com.google.ar.core.Pose

data class WPSLocation(
	val referenceLatitudeDegrees: Double,
	val referenceLongitudeDegrees: Double,
	val referenceAltitudeMetres: Double,
	val trackingToRelativeEdn: Pose
)
