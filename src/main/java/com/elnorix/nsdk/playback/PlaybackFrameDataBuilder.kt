package com.elnorix.nsdk.playback

import com.elnorix.nsdk.CameraIntrinsics
import com.elnorix.nsdk.FrameData
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Converts a [PlaybackFrame] into a [FrameData] suitable for passing to VPS.
 *
 * Handles:
 * - Byte→float depth conversion (Float32 from ByteArray)
 * - Metadata mapping (sequence, tracking, compass, screen orientation)
 * - Depth intrinsics scaling when depth resolution differs from image resolution
 */
internal fun buildFrameData(frame: PlaybackFrame, frameNumber: Long = frame.metadata.sequence.toLong()): FrameData {
    val timestampMs = frame.metadata.cameraTimestampMs()
    val frameData = FrameData(
        cameraTimestampMs = timestampMs,
        frameId = frameNumber,
    )

    frameData.cameraPose = frame.camera.toArCorePose()
    frameData.cameraIntrinsics = frame.camera.intrinsics
    frameData.cameraImageWidth = frame.metadata.cameraImageWidth()
    frameData.cameraImageHeight = frame.metadata.cameraImageHeight()
    frameData.cameraImageFormat = 0
    frameData.screenOrientation = frame.camera.orientation
    frameData.trackingState = frame.camera.trackingState
    frameData.compass = frame.metadata.compassData()

    // Set depth and confidence data if available
    val depthData = frame.depthData
    val confidenceData = frame.depthConfidence
    if (depthData != null && confidenceData != null) {
        val depthRes = frame.metadata.depthResolution
        val depthWidth = depthRes?.getOrNull(0) ?: 0
        val depthHeight = depthRes?.getOrNull(1) ?: 0

        if (depthWidth > 0 && depthHeight > 0) {
            // Convert ByteArray (Float32 little-endian) to FloatArray
            frameData.depthImageData = byteArrayToFloatArray(depthData)
            frameData.depthConfidenceData = confidenceData
            frameData.depthImageDataWidth = depthWidth
            frameData.depthImageDataHeight = depthHeight

            // Compute depth intrinsics by scaling the image intrinsics
            // proportionally based on the resolution ratio.
            val intrinsics = frame.camera.intrinsics
            val imgWidth = intrinsics.getImageDimensions()[0].let { if (it > 0) it else 1 }
            val imgHeight = intrinsics.getImageDimensions()[1].let { if (it > 0) it else 1 }
            val scaleX = depthWidth.toFloat() / imgWidth
            val scaleY = depthHeight.toFloat() / imgHeight

            frameData.depthImageIntrinsics = CameraIntrinsics(
                floatArrayOf(intrinsics.getFocalLength()[0] * scaleX, intrinsics.getFocalLength()[1] * scaleY),
                floatArrayOf(intrinsics.getPrincipalPoint()[0] * scaleX, intrinsics.getPrincipalPoint()[1] * scaleY),
                intArrayOf(depthWidth, depthHeight),
            )
        }
    }

    return frameData
}

private fun byteArrayToFloatArray(bytes: ByteArray): FloatArray {
    val floatBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    return FloatArray(bytes.size / Float.SIZE_BYTES).also { floatBuffer.asFloatBuffer().get(it) }
}
