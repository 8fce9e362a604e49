package com.elnorix.nsdk.awareness.semantics

import com.google.ar.core.Pose
import com.elnorix.nsdk.CameraIntrinsics
import com.elnorix.nsdk.Image

/**
 * A single frame of semantics output, with its frame id, timestamp, camera pose,
 * camera intrinsics and resulting image.
 */
public class SemanticsResult internal constructor(
    public val frameId: Long,
    public val timestampMs: Long,
    public val pose: Pose,
    public val intrinsics: CameraIntrinsics,
    public val image: Image
)
