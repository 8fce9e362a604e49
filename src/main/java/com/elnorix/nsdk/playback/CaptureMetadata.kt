package com.elnorix.nsdk.playback

import kotlinx.serialization.Serializable

/** Optional capture metadata fields. */
@Serializable
data class CaptureMetadata(
    val appId: String? = null,
    val appVersion: String? = null,
    val captureName: String? = null,
    val generatedBy: String? = null,
    val unityVersion: String? = null
)
