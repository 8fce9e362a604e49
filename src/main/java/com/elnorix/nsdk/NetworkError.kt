package com.elnorix.nsdk

/**
 * Represents NSDK error codes for network operations.
 *
 * These errors are typically related to API communication, network connectivity,
 * and client-side request issues.
 */
enum class NetworkError(val value: Int) : ErrorCodeProvider {
    /**
     * A status returned that is not handled by the SDK.
     */
    UNKNOWN(0),

    /**
     * No error occurred.
     */
    NONE(1),

    /**
     * Bad or invalid network connection.
     *
     * Check that the device is properly connected to a WiFi network or cellular data network.
     */
    BAD_NETWORK_CONNECTION(2),

    /**
     * API key is invalid, missing, or revoked.
     */
    BAD_API_KEY(3),

    /**
     * Requested operation is not allowed for the provided API key.
     */
    PERMISSION_DENIED(4),

    /**
     * Requests limit exceeded.
     */
    REQUESTS_LIMIT_EXCEEDED(5),

    /**
     * Internal server error happened.
     */
    INTERNAL_SERVER(6),

    /**
     * Internal client-side error happened.
     */
    INTERNAL_CLIENT(7);

    companion object : ErrorFactory<NetworkError> {
        private val map = entries.associateBy(NetworkError::value)
        override fun defaultOnError() = UNKNOWN
        override fun from(value: Int): NetworkError? = map[value]
    }
}
