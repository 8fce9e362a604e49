/*
 * Converts integer codes into WPS error cases: from returns null for codes outside 0 to 5, and
 * defaultOnError gives UNKNOWN_ERROR.
 */
package com.elnorix.nsdk

enum class WPSError(val value: Int) : ErrorCodeProvider {
	NONE(0),
	NO_GNSS(1),
	TRACKING_FAILED(2),
	NO_HEADING(3),
	NOT_INITIALIZED(4),
	UNKNOWN_ERROR(5);

	companion object : ErrorFactory<WPSError> {
		private val map: Map<Int, WPSError> = entries.associateBy(WPSError::value)
		override fun from(value: Int) = map[value]
		override fun defaultOnError() = UNKNOWN_ERROR;
	}

}
