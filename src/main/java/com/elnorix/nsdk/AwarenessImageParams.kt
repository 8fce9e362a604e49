package com.elnorix.nsdk

import com.google.ar.core.Pose

/**
 * Awareness parameters for providing images from external sources.
 * 
 * @param extrinsics Extrinsics of the image views local to VPS coordinate system.
 * @param intrinsics Intrinsics for undistorted camera model.
 * @param imageWidth Image pixel width.
 * @param imageHeight Image pixel height.
 */
class AwarenessImageParams(
    val extrinsics: Pose,
    val intrinsics: CameraIntrinsics,
    val imageWidth: Int,
    val imageHeight: Int
)
