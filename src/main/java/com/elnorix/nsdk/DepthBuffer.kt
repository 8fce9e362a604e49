package com.elnorix.nsdk

import com.google.ar.core.Pose

/**
 * Output of the processed depth buffer. The buffer lines up to the camera image at
 * [imageWidth] x [imageHeight], the corresponding camera parameters are in [intrinsics].
 * The depth values are in the [image] buffer, encoded as reciprocal.
 *
 * @constructor Consturucs a [DepthBuffer] from required fields.
 * @param frameId Synchronizing the depth buffer back to the camera frame with the same ID.
 * @param timestampMs Timestamp in milliseconds of the original camera frame.
 * @param pose Camera pose of the phone, can match the original frame.
 * @param intrinsics Camera parameters, can match the original frame.
 * @param orientation Portrait, landscape or anything in between.
 * @param disparityMin Depth encoding parameters.
 * @param disparityMax Depth encoding parameters.
 * @param image The depth buffer contents, ImageWidth * ImageHeight in size.
 * @param imageWidth The width of the depth image.
 * @param imageHeight The height of the depth image.
 */
data class DepthBuffer(
    val frameId: Long,
    val timestampMs: Long,
    val pose: Pose,
    val intrinsics: CameraIntrinsics,
    val orientation: Orientation,
    val disparityMin: Float,
    val disparityMax: Float,
    val image: FloatArray,
    val imageWidth: Int,
    val imageHeight: Int
) {
    /**
     * Consturucs a [DepthBuffer] from required fields.
     * @param frameId Synchronizing the depth buffer back to the camera frame with the same ID.
     * @param timestampMs Timestamp in milliseconds of the original camera frame.
     * @param pose Camera pose of the phone, can match the original frame.
     * @param intrinsics Camera parameters, can match the original frame.
     * @param orientationInt Device rotation when the camera frame was captured.
     * @param disparityMin Depth encoding parameters.
     * @param disparityMax Depth encoding parameters.
     * @param image The depth buffer contents, ImageWidth * ImageHeight in size.
     * @param imageWidth The width of the depth image.
     * @param imageHeight The height of the depth image.
     *
     * @see com.elnorix.nsdk.Orientation
     */
    constructor(
        frameId: Long,
        timestampMs: Long,
        pose: Pose,
        intrinsics: CameraIntrinsics,
        orientationInt: Int,
        disparityMin: Float,
        disparityMax: Float,
        image: FloatArray,
        imageWidth: Int,
        imageHeight: Int
    ) : this(
        frameId,
        timestampMs,
        pose,
        intrinsics,
        Orientation.From(orientationInt)!!,
        disparityMin,
        disparityMax,
        image,
        imageWidth,
        imageHeight
    )
}
