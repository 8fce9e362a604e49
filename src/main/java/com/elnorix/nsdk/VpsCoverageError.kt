/*
 * Maps integer coverage status codes to error cases: the companion builds a lookup keyed by each
 * case's value, and from reads it.
 */
package com.elnorix.nsdk

enum class VpsCoverageError(val value: Int) : ErrorCodeProvider {
    NONE(0),
    CURL_CLIENT_ERROR(1),
    HTTP_RESPONSE_ERROR_FORBIDDEN(2),
    HTTP_RESPONSE_ERROR_NOT_FOUND(3),
    HTTP_RESPONSE_ERROR_TOO_MANY_REQUESTS(4),
    INVALID_REQUEST(5),
    TOO_MANY_ENTITIES_REQUESTED(6),
    INTERNAL_SERVER_ERROR(7),
    UNKNOWN_ERROR(8);

    companion object : ErrorFactory<VpsCoverageError> {
        private val map: Map<Int, VpsCoverageError> = VpsCoverageError.entries.associateBy(VpsCoverageError::value)
        /**
         * Any code without a case, such as 9 or -1, yields null rather than UNKNOWN_ERROR.
         */
        override fun from(value: Int) = map[value]
        override fun defaultOnError() = UNKNOWN_ERROR;
    }

}
