package com.elnorix.nsdk.playback

import android.graphics.Bitmap

/**
 * A frame of a playback dataset.
 *
 * Contains the frame metadata, the camera state reconstructed from it, an optional
 * image bitmap, and optional depth/confidence data.
 */
data class PlaybackFrame(
    /** Metadata recorded for this frame. */
    val metadata: FrameMetadata,
    /** Camera pose and intrinsics reconstructed from [metadata]. */
    val camera: PlaybackCamera,
    /** Decoded image as a [Bitmap], or null if none was loaded. */
    val image: Bitmap? = null,
    /** Depth data (Float32, little-endian), or null if not available. */
    val depthData: ByteArray? = null,
    /** Depth confidence data, or null if not available. */
    val depthConfidence: ByteArray? = null,
) {

    // [camera] is not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaybackFrame

        if (metadata != other.metadata) return false
        if (image != other.image) return false
        if ((depthData != null) != (other.depthData != null)) return false
        if (depthData != null && !depthData.contentEquals(other.depthData!!)) return false
        if ((depthConfidence != null) != (other.depthConfidence != null)) return false
        if (depthConfidence != null && !depthConfidence.contentEquals(other.depthConfidence!!)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = metadata.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (depthData?.contentHashCode() ?: 0)
        result = 31 * result + (depthConfidence?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Creates a frame whose camera is reconstructed from [metadata].
         */
        @JvmStatic
        fun from(
            metadata: FrameMetadata,
            image: Bitmap? = null,
            depthData: ByteArray? = null,
            depthConfidence: ByteArray? = null,
        ): PlaybackFrame {
            val camera = PlaybackCamera(metadata)
            return PlaybackFrame(metadata, camera, image, depthData, depthConfidence)
        }
    }
}
