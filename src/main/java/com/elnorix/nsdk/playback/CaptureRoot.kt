/*
 * Holds the top-level record of a capture as one kotlinx.serialization class: descriptive fields,
 * image settings and the list of per-frame metadata entries.
 */
package com.elnorix.nsdk.playback

import kotlinx.serialization.Serializable

/**
 * The fields with null defaults may be missing from the input, but decoding fails if any field
 * without a default is absent.
 */
@Serializable
data class CaptureRoot(
    val formatVersion: String,
    val uuid: String,
    val timestamp: Double,
    val coordinates: String,
    val imageFormat: String,
    val resolution: List<Int>,
    val model: String,
    val manufacturer: String,
    val app: String,
    val frames: List<FrameMetadata>,
    val autofocus: Int? = null,
    val duration: Double? = null,
    val frameCount: Int? = null,
    val framerate: Double? = null,
    val imageQuality: Int? = null,
    val metadata: CaptureMetadata? = null,
    val recorder: String? = null,
    val timezone: Int? = null,
    val depthFormat: String? = null,
    val depthSource: String? = null,
)
