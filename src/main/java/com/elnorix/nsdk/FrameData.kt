package com.elnorix.nsdk

import android.location.Location
import android.media.Image

import com.google.ar.core.Pose
import com.google.ar.core.TrackingState

/**
 * Per-frame camera, depth and location data.
 *
 * @constructor Constructs a [FrameData] object.
 * @param cameraTimestampMs Timestamp of the ARFrame this frame data came from, in ms.
 * @param frameId FrameId of the ARFrame this frame data came from.
 */
class FrameData(
    val cameraTimestampMs: Long,
    val frameId: Long
) {
    /**
     * Image data of the y+(uv) data.
     */
    var cameraImagePlanes: Array<Image.Plane>? = null

    /**
     * Width of the camera image.
     */
    var cameraImageWidth = 0

    /**
     * Height of the camera image.
     */
    var cameraImageHeight = 0

    /**
     * Format of the camera image.
     */
    var cameraImageFormat = 0

    /**
     * [Pose] of the camera.
     */
    var cameraPose: Pose? = null

    /**
     * [TrackingState] of the AR Session from ARCore.
     */
    var trackingState: TrackingState = TrackingState.STOPPED

    /**
     * [CameraIntrinsics] used by the
     * camera image.
     */
    var cameraIntrinsics: CameraIntrinsics? = null

    /**
     * The degrees from True North the camera is facing.
     */
    var compass: Compass? = null

    /**
     * [Orientation] of the screen, vs the Device/Environment (for ARCore)
     * */
    var screenOrientation: Orientation = Orientation.UNKNOWN

    /**
     * Confidence data of the depth buffer.
     */
    var depthConfidenceData: ByteArray? = null

    /**
     * Depth values (encoded reciprocally)
     */
    var depthImageData: FloatArray? = null

    /**
     * Camera parameters of the depth image.
     */
    var depthImageIntrinsics: CameraIntrinsics? = null

    /**
     * Width of the depth image.
     */
    var depthImageDataWidth = 0

    /**
     * Height of the depth image.
     */
    var depthImageDataHeight = 0

    /**
     * User's last recorded location.
     */
    var location: Location? = null
}
