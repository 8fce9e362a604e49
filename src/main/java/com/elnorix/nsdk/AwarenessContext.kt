package com.elnorix.nsdk

import com.google.ar.core.Pose

/**
 * Current context information needed for Awareness to process visual data.
 *
 * @param frameId Arbitrary identifier for this frame's data
 * @param timestampMs Timestamp when this frame's data was captured (EPOCH-past in
 * milliseconds)
 */
data class AwarenessContext(
    public val frameId: Long,
    public val timestampMs: Long,
    public val pose: Pose,
    public val cameraIntrinsics: CameraIntrinsics
)
