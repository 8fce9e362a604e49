/*
 * Translates integer graph-operation status codes into enum cases through a value-keyed map built
 * once in the companion.
 */
package com.elnorix.nsdk

enum class VpsGraphOperationError(val value: Int) : ErrorCodeProvider {
	NONE(0),
	NOT_INITIALIZED(1),
	NOT_LOCALIZED(2),
	NO_TRANSFORM_TO_TRACKING_NODE(3),
	TARGET_NODE_NOT_FOUND(4),
	NO_GEOREFERENCE_DATA(5),
	UNKNOWN_ERROR(6);

	companion object : ErrorFactory<VpsGraphOperationError> {
		private val map: Map<Int, VpsGraphOperationError> = entries.associateBy(VpsGraphOperationError::value)
		/**
		 * Codes outside 0 to 6 yield null; UNKNOWN_ERROR comes only from defaultOnError.
		 */
		override fun from(value: Int) = map[value]
		override fun defaultOnError() = UNKNOWN_ERROR
	}

}
