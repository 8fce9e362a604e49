/*
 * Carries one frame's metadata as a kotlinx-serializable data class: image string, timestamp,
 * pose, intrinsics, plus optional location and depth fields.
 */
package com.elnorix.nsdk.playback

import kotlinx.serialization.Serializable

/**
 * Properties without defaults (image, timestamp, resolution, pose, pose4x4, intrinsics) must
 * appear in decoded input or decoding fails; defaulted ones may be omitted.
 */
@Serializable
data class FrameMetadata(
    val sequence: Int = 0,
    val image: String,
    val timestamp: Double,
    val resolution: List<Int>,
    val pose: List<Double>,
    val pose4x4: List<Double>,
    val tracking: Int = 0,
    val intrinsics: List<Double>,
    val location: LocationMetadata? = null,
    val screenOrientation: String? = null,
    val projection: List<Double>? = null,
    val saveDuration: Double? = null,
    val trackingReason: Int? = null,

    // Depth fields (optional)
    val depth: String? = null,
    val depthConfidence: String? = null,
    val depthResolution: List<Int>? = null,
    val depthTimestamp: Double? = null
)
