/*
 * Holds one anchor's pose relative to local tracking, with its tracking state, the reason for that
 * state, a confidence value and a timestamp in milliseconds; a second constructor accepts the
 * state and reason as raw integer codes.
 */
package com.elnorix.nsdk

import com.google.ar.core.Pose

data class AnchorUpdate(val uuid: ByteArray,
                        val anchorToLocalTrackingTransform: Pose,
                        val trackingState: AnchorTrackingState,
                        val trackingStateReason: AnchorTrackingStateReason,
                        val trackingConfidence: Float,
                        val timestampMs: Long) {
    /**
     * Turns the integer codes into enum entries through the From lookups; a code with no entry,
     * such as a state value of 3, makes the !! throw a NullPointerException.
     */
    constructor(uuid: ByteArray,
                anchorToLocalTrackingTransform: Pose,
                trackingStateValue: Int,
                trackingStateReasonValue: Int,
                trackingConfidence: Float,
                timestampMs: Long) : this(
                    uuid,
                    anchorToLocalTrackingTransform,
                    AnchorTrackingState.From(trackingStateValue)!!,
                    AnchorTrackingStateReason.From(trackingStateReasonValue)!!,
                    trackingConfidence,
                    timestampMs)
}
