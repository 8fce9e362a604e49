package com.elnorix.nsdk.sites

/**
 * Processing status of an asset. Shows if it is pending, active, or inactive.
 */
enum class AssetStatusType {
    /**
     * Default value. Asset status has not been set or is unknown.
     */
    UNSPECIFIED,

    /**
     * Asset is in an active state and can be used.
     */
    ACTIVE,

    /**
     * Asset is inactive or has been deprecated.
     */
    INACTIVE,

    /**
     * Asset is in a pending state and may not be ready yet.
     */
    PENDING;

    /**
     * Returns a human-readable string representation of the asset status.
     */
    override fun toString(): String {
        return when (this) {
            UNSPECIFIED -> "Unspecified"
            ACTIVE -> "Active"
            INACTIVE -> "Inactive"
            PENDING -> "Pending"
        }
    }

    companion object {
        /**
         * Creates an `AssetStatusType` from the corresponding C enum value.
         */
        @JvmStatic
        fun fromCValue(value: Int): AssetStatusType {
            // Must match C codes.
            return when (value) {
                0 -> UNSPECIFIED
                1 -> ACTIVE
                2 -> INACTIVE
                3 -> PENDING
                else -> UNSPECIFIED
            }
        }
    }
}
