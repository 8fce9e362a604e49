package com.elnorix.nsdk.sites

/**
 * Pipeline processing status of an asset.
 */
enum class AssetPipelineJobStatus {
    /**
     * Default value.
     */
    UNSPECIFIED,

    /**
     * Pipeline job is waiting to be processed.
     */
    PENDING,

    /**
     * Pipeline job is currently running.
     */
    RUNNING,

    /**
     * Pipeline job completed successfully.
     */
    SUCCEEDED,

    /**
     * Pipeline job failed.
     */
    FAILED,

    /**
     * Pipeline status is unknown.
     */
    UNKNOWN,

    /**
     * Pipeline job was not found.
     */
    NOT_FOUND,

    /**
     * Pipeline job is ready for use.
     */
    READY;

    /**
     * Returns a human-readable string representation of the pipeline job status.
     */
    override fun toString(): String {
        return when (this) {
            UNSPECIFIED -> "Unspecified"
            PENDING -> "Pending"
            RUNNING -> "Running"
            SUCCEEDED -> "Succeeded"
            FAILED -> "Failed"
            UNKNOWN -> "Unknown"
            NOT_FOUND -> "Not Found"
            READY -> "Ready"
        }
    }

    companion object {
        /**
         * Creates an `AssetPipelineJobStatus` from the corresponding C enum value.
         */
        @JvmStatic
        fun fromCValue(value: Int): AssetPipelineJobStatus {
            // Must match C codes.
            return when (value) {
                0 -> UNSPECIFIED
                1 -> PENDING
                2 -> RUNNING
                3 -> SUCCEEDED
                4 -> FAILED
                5 -> UNKNOWN
                6 -> NOT_FOUND
                7 -> READY
                else -> UNSPECIFIED
            }
        }
    }
}
