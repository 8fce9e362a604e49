package com.elnorix.nsdk.playback

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Playback dataset: parsed capture.json plus frame images and depth data loaded from a
 * [PlaybackDatasetSource].
 */
class PlaybackDataset(
    /** Root capture payload (capture.json content), used as source of frame/session metadata. */
    private val captureRoot: CaptureRoot,
    /** Backing dataset source implementation. */
    private val source: PlaybackDatasetSource,
    /** Decoder used to convert encoded image bytes into a bitmap on demand. */
    private val imageDecoder: (ByteArray) -> Bitmap,
) {
    /** Normalized per-frame metadata extracted from the capture JSON. */
    private val frameMetadata: List<FrameMetadata> = captureRoot.frames

    /** Total number of frames in this playback dataset. */
    val frameCount: Int = frameMetadata.size

    /** Playback frame interval in seconds (derived from capture framerate, default 30 FPS). */
    val frameInterval: Double = (captureRoot.framerate ?: 30.0).let { fps ->
        if (fps > 0) 1.0 / fps else 1.0 / 30.0
    }

    /** Source of depth asset (e.g. LiDAR) - used by [hasDepth]. */
    private val depthSource: String? = captureRoot.depthSource

    /** One-slot cache: index of frame whose bytes are in [cachedImageBytes]/[cachedDepthData]/[cachedConfidenceData]. */
    @Volatile
    private var cachedFrameIndex: Int = -1
    @Volatile
    private var cachedImageBytes: ByteArray? = null
    @Volatile
    private var cachedDepthData: ByteArray? = null
    @Volatile
    private var cachedConfidenceData: ByteArray? = null

    /** Caches image/depth/confidence bytes for the last requested frame index to reduce repeated I/O or extraction. */
    private fun updateCache(
        index: Int,
        imageBytes: ByteArray? = null,
        depthData: ByteArray? = null,
        confidenceData: ByteArray? = null,
    ) {
        if (index != cachedFrameIndex) {
            cachedFrameIndex = index
            cachedImageBytes = null
            cachedDepthData = null
            cachedConfidenceData = null
        }
        if (imageBytes != null) {
            cachedImageBytes = imageBytes
        }
        if (depthData != null) {
            cachedDepthData = depthData
        }
        if (confidenceData != null) {
            cachedConfidenceData = confidenceData
        }
    }

    /**
     * Loads bitmap pixels for the frame at [index].
     *
     * Reuses cached encoded bytes when the requested frame is the currently cached one.
     */
    @Throws(PlaybackDatasetError.ImageLoadFailed::class, PlaybackDatasetError.IndexOutOfBounds::class)
    fun getFrameImageAtIndex(index: Int): Bitmap {
        if (index !in 0 until frameCount) {
            throw PlaybackDatasetError.IndexOutOfBounds(index, frameCount)
        }
        val bytes = cachedImageBytes?.takeIf { index == cachedFrameIndex } ?: run {
            val filename = frameMetadata[index].image
            source.loadImage(filename)
                ?.also { updateCache(index, imageBytes = it) }
                ?: throw PlaybackDatasetError.ImageLoadFailed(index, filename)
        }
        return imageDecoder(bytes)
    }

    /**
     * Loads encoded image bytes for the frame at [index].
     *
     * Prefer this when caller plans to decode lazily or forward to another renderer.
     */
    @Throws(PlaybackDatasetError.ImageLoadFailed::class, PlaybackDatasetError.IndexOutOfBounds::class)
    fun getFrameImageBytesAtIndex(index: Int): ByteArray {
        if (index !in 0 until frameCount) {
            throw PlaybackDatasetError.IndexOutOfBounds(index, frameCount)
        }
        return cachedImageBytes?.takeIf { index == cachedFrameIndex } ?: run {
            val filename = frameMetadata[index].image
            source.loadImage(filename)
                ?.also { updateCache(index, imageBytes = it) }
                ?: throw PlaybackDatasetError.ImageLoadFailed(index, filename)
        }
    }

    /** Raw frame metadata from parsed capture payload. */
    @Throws(PlaybackDatasetError.IndexOutOfBounds::class)
    fun getFrameMetadataAtIndex(index: Int): FrameMetadata {
        if (index !in 0 until frameCount) {
            throw PlaybackDatasetError.IndexOutOfBounds(index, frameCount)
        }
        return frameMetadata[index]
    }

    /**
     * Build a [PlaybackFrame] for the given index: metadata, decoded bitmap (null if the image
     * fails to load), depth data and depth confidence data.
     */
    @Throws(PlaybackDatasetError.IndexOutOfBounds::class)
    fun getPlaybackFrameAtIndex(index: Int): PlaybackFrame {
        val metadata = getFrameMetadataAtIndex(index)
        val bitmap = try { getFrameImageAtIndex(index) } catch (e: PlaybackDatasetError.ImageLoadFailed) { null }
        val depthData = getDepthDataAtIndex(index)
        val depthConfidenceData = getDepthConfidenceAtIndex(index)
        return PlaybackFrame.from(metadata, bitmap, depthData, depthConfidenceData)
    }

    /** True when this dataset has depth assets ([depthSource] is "lidar", case-insensitive). */
    fun hasDepth(): Boolean = depthSource?.lowercase() == "lidar"

    @Throws(PlaybackDatasetError.IndexOutOfBounds::class)
    fun getDepthDataAtIndex(index: Int): ByteArray? {
        if (index !in 0 until frameCount) {
            throw PlaybackDatasetError.IndexOutOfBounds(index, frameCount)
        }

        if (index == cachedFrameIndex && cachedDepthData != null) {
            return cachedDepthData
        }

        val metadata = frameMetadata[index]
        val depthFilename = metadata.depth ?: return null
        val resolution = metadata.depthResolution ?: return null

        val rawData = source.loadDepthData(depthFilename) ?: return null

        val expectedSize = resolution[0] * resolution[1] * Float.SIZE_BYTES
        if (rawData.size < expectedSize) {
            return null
        }

        updateCache(index, depthData = rawData)
        return rawData
    }

    @Throws(PlaybackDatasetError.IndexOutOfBounds::class)
    fun getDepthConfidenceAtIndex(index: Int): ByteArray? {
        if (index !in 0 until frameCount) {
            throw PlaybackDatasetError.IndexOutOfBounds(index, frameCount)
        }
        if (index == cachedFrameIndex && cachedConfidenceData != null) {
            return cachedConfidenceData
        }

        val metadata = frameMetadata[index]
        val confidenceFilename = metadata.depthConfidence ?: return null
        val resolution = metadata.depthResolution ?: return null

        val rawData = source.loadDepthConfidence(confidenceFilename) ?: return null
        val expectedSize = resolution[0] * resolution[1]
        if (rawData.size < expectedSize) return null

        updateCache(index, confidenceData = rawData)
        return rawData
    }


    companion object {
        /**
         * Load a playback dataset from the given source.
         * Returns null if capture.json is missing or invalid.
         */
        @JvmStatic
        @JvmOverloads
        fun loadFrom(
            source: PlaybackDatasetSource,
            imageDecoder: (ByteArray) -> Bitmap = { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) },
        ): PlaybackDataset? {
            val jsonBytes = source.loadCaptureJson() ?: return null
            val captureRoot = decodeCaptureFromBytes(jsonBytes) ?: return null
            return PlaybackDataset(
                captureRoot = captureRoot,
                source = source,
                imageDecoder = imageDecoder,
            )
        }
    }
}
