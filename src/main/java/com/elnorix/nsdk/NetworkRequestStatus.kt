package com.elnorix.nsdk

/**
 * An enumeration representing the status of a network request.
 *
 * This enum defines the possible states that a network request can be in during its lifecycle.
 */
enum class NetworkRequestStatus(val value: Int) : ErrorCodeProvider {
    /**
     * The request status is unknown or has not been set.
     */
    UNKNOWN(0),

    /**
     * The request is pending and awaiting processing.
     */
    PENDING(1),

    /**
     * The request completed successfully.
     */
    SUCCESSFUL(2),

    /**
     * The request failed due to an error.
     */
    FAILED(3);

    companion object : ErrorFactory<NetworkRequestStatus> {
        private val map = entries.associateBy(NetworkRequestStatus::value)
        override fun defaultOnError(): NetworkRequestStatus = UNKNOWN
        override fun from(value: Int): NetworkRequestStatus? = map[value]
    }
}
