package com.elnorix.nsdk

/**
 * Status codes for enabled features.
 */
enum class FeatureStatus(val value: Int) {
    NONE(0),
    NULL_ARDK_HANDLE(1),
    CONFIGURATION_FAILED(2),
    BAD_API_KEY(3),
    INITIALIZING(4);

    companion object {
        /**
         * Lookup keyed by the Int code; an unknown code makes From return null instead of
         * throwing.
         */
        private val map = entries.associateBy(FeatureStatus::value)

        /**
         * Convert Int value to status enum value, or null if there is none.
         */
        fun From(value: Int): FeatureStatus? = map[value]
    }
}
