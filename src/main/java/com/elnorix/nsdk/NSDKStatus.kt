package com.elnorix.nsdk

/**
 * Represents the status of NSDK operations.
 *
 * This enum provides a set of status codes to indicate the success or failure
 * of NSDK operations, helping developers understand what went wrong and how to
 * handle errors appropriately.
 */
enum class NSDKStatus(val value: Int) : ErrorCodeProvider {

    /**
     * Operation completed successfully.
     *
     * The requested NSDK function was executed without any errors.
     */
    SUCCESS(0),

    /**
     * A required argument was null.
     *
     * At least one required parameter was null when it should have been provided.
     */
    NULL_ARGUMENT(1),

    /**
     * An invalid argument was provided.
     *
     * At least one parameter had an invalid value or format.
     */
    INVALID_ARGUMENT(2),

    /**
     * An operation was attempted in an invalid state.
     *
     * The requested operation cannot be performed in the current state of the NSDK instance.
     */
    INVALID_OPERATION(3),

    /**
     * The NSDK handle is invalid.
     *
     * The provided NSDK instance handle is null, uninitialized, or has been destroyed.
     */
    INVALID_NSDK_HANDLE(4),

    /**
     * The requested feature is not initialized.
     */
    FEATURE_NOT_INITIALIZED(5),

    /**
     * The requested feature is already initialized.
     */
    FEATURE_ALREADY_INITIALIZED(6),

    /**
     * No data was provided to the NSDK client to process.
     */
    NO_DATA(7),

    /**
     * An internal error has occurred.
     *
     * An unexpected error occurred within the NSDK implementation.
     */
    INTERNAL_ERROR(8);

    companion object {
        private val map = entries.associateBy(NSDKStatus::value)
        /**
         * Converts an integer value to its corresponding [NSDKStatus] enum value.
         *
         * @param value The integer value to convert
         * @return The corresponding [NSDKStatus] enum value, or null
         *         if no matching value is found
         */
        @JvmStatic
        fun From(value: Int) = map[value]
    }
}
