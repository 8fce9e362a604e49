package com.elnorix.nsdk.vps2

/**
 * Enum representing the VPS2 tracking state values.
 */
enum class VPS2TrackingState(val value: Int) {
    UNAVAILABLE(0),
    COARSE(1),
    PRECISE(2);

    companion object {
        private val map = entries.associateBy(VPS2TrackingState::value)

        /**
         * Returns null for any value outside 0 to 2.
         */
        fun From(value: Int): VPS2TrackingState? {
            return map[value]
        }
    }

}
