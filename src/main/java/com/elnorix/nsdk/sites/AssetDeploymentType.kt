package com.elnorix.nsdk.sites

/**
 * Deployment status of an asset.
 */
enum class AssetDeploymentType {
    /**
     * Default value. Deployment status has not been set or is unknown.
     */
    UNSPECIFIED,

    /**
     * Asset is in production environment.
     */
    PRODUCTION;

    /**
     * Returns a human-readable string representation of the deployment type.
     */
    override fun toString(): String {
        return when (this) {
            UNSPECIFIED -> "Unspecified"
            PRODUCTION -> "Production"
        }
    }

    companion object {
        /**
         * Creates an `AssetDeploymentType` from the corresponding C enum value.
         */
        @JvmStatic
        fun fromCValue(value: Int): AssetDeploymentType {
            // Must match C codes.
            return when (value) {
                0 -> UNSPECIFIED
                1 -> PRODUCTION
                else -> UNSPECIFIED
            }
        }
    }
}
