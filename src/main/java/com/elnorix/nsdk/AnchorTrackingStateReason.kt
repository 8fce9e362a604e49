/*
 * Reasons behind an anchor's tracking state, each tied to an integer code; From looks a code up
 * and returns null when none matches.
 */
package com.elnorix.nsdk

enum class AnchorTrackingStateReason(val value: Int) {
    NONE(0),
    INITIALIZING(1),
    REMOVED(2),
    INTERNAL_ERROR(3),
    PERMISSION_DENIED(4),
    FATAL_NETWORK_ERROR(5),
    NO_VISUAL_LOCALIZATION(6);

    companion object {
        private val map = values().associateBy(AnchorTrackingStateReason::value)
        fun From(value: Int) = map[value]
    }
}
