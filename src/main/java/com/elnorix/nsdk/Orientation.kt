/*
 * Maps device orientations to the integer codes 0 to 4, and From finds the matching constant by
 * code, so From(3) gives LANDSCAPE_RIGHT while an unmapped code such as From(5) gives null.
 */
package com.elnorix.nsdk

/**
 * Device orientation.
 */
enum class Orientation(private val value: Int) {
	UNKNOWN(0),

	PORTRAIT(1),

	PORTRAIT_UPSIDE_DOWN(2),

	LANDSCAPE_RIGHT(3),

	LANDSCAPE_LEFT(4),

	;

	companion object {
		private val map = values().associateBy { it.value }

		fun From(value: Int): Orientation? {
			return map[value]
		}
	}
}
