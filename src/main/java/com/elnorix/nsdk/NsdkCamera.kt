package com.elnorix.nsdk

import com.google.ar.core.Camera
import com.google.ar.core.Pose
import com.google.ar.core.TrackingFailureReason
import com.google.ar.core.TrackingState
import com.elnorix.nsdk.playback.PlaybackCamera

/**
 * Wrapper over [Camera] provided by ARCore SDK or [PlaybackCamera].
 *
 * [backing] allows access to the underlying data source.
 */
sealed class NsdkCamera {

    abstract val backing: Backing

    /**
     * Gets the [Pose] of the device in the world coordinate space.
     */
    abstract val pose: Pose

    /**
     * Gets the display-oriented [Pose] of the device in the world coordinate space.
     */
    abstract val displayOrientedPose: Pose

    /**
     * Gets the intrinsic parameters used by this device's camera image.
     */
    abstract val imageIntrinsics: CameraIntrinsics

    /**
     * Gets the view matrix for this device.
     */
    abstract val viewMatrix: FloatArray

    /**
     * Gets the tracking state of the current camera pose.
     * For a successful operation this will be [TrackingState.TRACKING].
     *
     * Note: If the [trackingState] is [TrackingState.PAUSED], make sure to check
     * [trackingFailureReason] to determine the reason.
     */
    abstract val trackingState: TrackingState

    /**
     * Gets the tracking failure reason for the current tracking state.
     * @return the tracking failure reason for the current tracking state.
     */
    abstract val trackingFailureReason: TrackingFailureReason

    sealed class Backing {
        /**
         * The [Backing] of a [NsdkCamera] when it's backed by an ARCore [Camera]
         */
        data class Live(val camera: Camera): Backing()

        /**
         * The [Backing] of a [NsdkCamera] when it's backed by a [PlaybackCamera]
         */
        data class Playback(val camera: PlaybackCamera): Backing()
    }

    /**
     * The [NsdkCamera] implementation used during a live ARCore session
     */
    internal class Live(private val arCamera: Camera): NsdkCamera() {

        override val backing: Backing = Backing.Live(arCamera)

        override val pose: Pose
            get() = arCamera.pose

        override val displayOrientedPose: Pose
            get() = arCamera.displayOrientedPose

        override val imageIntrinsics: CameraIntrinsics
            get() = CameraIntrinsicsFromARCore(arCamera.imageIntrinsics)

        override val viewMatrix: FloatArray
            get() {
                val viewMatrix = FloatArray(16)
                arCamera.getViewMatrix(viewMatrix, 0)
                return viewMatrix
            }

        override val trackingState: TrackingState
            get() = arCamera.trackingState

        override val trackingFailureReason: TrackingFailureReason
            get() = arCamera.trackingFailureReason
    }

    /**
     * The [NsdkCamera] implementation used during an NSDK playback session
     */
    internal class Playback(private val pbCamera: PlaybackCamera): NsdkCamera() {

        override val backing: Backing = Backing.Playback(pbCamera)

        override val pose: Pose
            get() = pbCamera.toArCorePose()

        override val displayOrientedPose: Pose
            get() = pbCamera.getDisplayOrientedPose()

        override val imageIntrinsics: CameraIntrinsics
            get() = pbCamera.intrinsics

        override val viewMatrix: FloatArray
            get() = pbCamera.getViewMatrix(null)

        override val trackingState: TrackingState
            get() = pbCamera.trackingState

        override val trackingFailureReason: TrackingFailureReason
            get() = TrackingFailureReason.NONE
    }
}
