/*
 * Holds smoothing and frame-rate settings; only enableSmoothing can change after construction.
 */
package com.elnorix.nsdk

class WPSConfig(
	var enableSmoothing: Boolean = true,
	val framerate: Int = 120
)
