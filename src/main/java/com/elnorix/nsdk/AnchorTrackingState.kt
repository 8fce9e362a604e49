/*
 * Tracking states keyed by integer code; From returns null for an unknown code.
 */
package com.elnorix.nsdk

enum class AnchorTrackingState(val value: Int) {
    NOT_TRACKED(0),
    LIMITED(1),
    TRACKED(2);

    companion object {
        private val map = values().associateBy(AnchorTrackingState::value)
        fun From(value: Int) = map[value]
    }
}
