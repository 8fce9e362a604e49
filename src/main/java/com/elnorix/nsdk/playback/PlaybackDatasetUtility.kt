package com.elnorix.nsdk.playback

import android.location.Location
import com.google.ar.core.TrackingState
import com.elnorix.nsdk.CameraIntrinsics
import com.elnorix.nsdk.Compass
import com.elnorix.nsdk.Orientation
import java.util.Locale

/**
 * Converts [FrameMetadata] to a device-provided camera intrinsics.
 *
 * The list of floats stored in [FrameMetadata.intrinsics] is transformed to [CameraIntrinsics].
 */
fun FrameMetadata.cameraIntrinsics(): CameraIntrinsics {
    val fx =
        if (intrinsics.size >= 1) {
            intrinsics[0].toFloat()
        } else {
            0f
        }
    val fy =
        if (intrinsics.size >= 2) {
            intrinsics[1].toFloat()
        } else {
            0f
        }
    val cx =
        if (intrinsics.size >= 3) {
            intrinsics[2].toFloat()
        } else {
            0f
        }
    val cy =
        if (intrinsics.size >= 4) {
            intrinsics[3].toFloat()
        } else {
            0f
        }

    val width =
        if (resolution.isNotEmpty()) {
            resolution[0].toInt()
        } else {
            0
        }
    val height = if (resolution.size >= 2) resolution[1].toInt() else 0

    val focalLength = floatArrayOf(fx, fy)
    val principalPoint = floatArrayOf(cx, cy)
    val imageDimensions = intArrayOf(width, height)

    return CameraIntrinsics(focalLength, principalPoint, imageDimensions)
}

/**
 * Converts [FrameMetadata.pose4x4] to a 16-element float array, or all zeros if it does not
 * hold 16 values.
 */
fun FrameMetadata.cameraTransformFloatArray(): FloatArray {
    if (pose4x4.size != 16) {
        return FloatArray(16) { 0f }
    }

    return FloatArray(16) { i -> pose4x4[i].toFloat() }
}

/**
 * Converts [FrameMetadata.screenOrientation] to [Orientation].
 */
fun FrameMetadata.orientation(): Orientation {
    return when (screenOrientation?.lowercase(Locale.ROOT)?.replace(" ", "")) {
        "portrait" -> Orientation.PORTRAIT
        "portraitupsidedown" -> Orientation.PORTRAIT_UPSIDE_DOWN
        "landscaperight" -> Orientation.LANDSCAPE_RIGHT
        "landscapeleft" -> Orientation.LANDSCAPE_LEFT
        else -> Orientation.UNKNOWN
    }
}

/**
 * Converts [FrameMetadata.timestamp] (seconds) to a timestamp in milliseconds.
 */
fun FrameMetadata.cameraTimestampMs(): Long = (timestamp * 1000).toLong()

/**
 * Converts [FrameMetadata.resolution] to the camera image width.
 */
fun FrameMetadata.cameraImageWidth(): Int = resolution.getOrNull(0)?.toInt() ?: 0

/**
 * Converts [FrameMetadata.resolution] to the camera image height.
 */
fun FrameMetadata.cameraImageHeight(): Int = resolution.getOrNull(1)?.toInt() ?: 0

/**
 * Extracts compass heading and accuracy from [FrameMetadata.location].
 */
fun FrameMetadata.compassData(): Compass? {
    val location = location ?: return null

    val heading = location.heading ?: return null
    val headingAccuracy = location.headingAccuracy ?: return null
    val headingTimestamp = location.headingTimestamp ?: return null

    return Compass(
        (headingTimestamp * 1000).toLong(),
        headingAccuracy.toFloat(),
        heading.toFloat(),
        0f,
        0f,
        0f,
        heading.toFloat(),
    )
}

/**
 * Converts [FrameMetadata.location] to an Android app [Location].
 */
fun FrameMetadata.gpsLocation(): Location? = playbackGpsLocation()?.toLocation()

/**
 * Extracts GPS latitude, longitude, altitude, and accuracy from [FrameMetadata.location].
 */
fun FrameMetadata.playbackGpsLocation(): PlaybackGpsLocation? {
    val location = location ?: return null

    val latitude = location.latitude ?: return null
    val longitude = location.longitude ?: return null

    return PlaybackGpsLocation(
        latitude = latitude,
        longitude = longitude,
        altitude = location.altitude,
        accuracy = location.positionAccuracy?.toFloat(),
        timeMs = location.positionTimestamp?.let { ((it * 1000).toLong()) },
    )
}

/**
 * Converts [FrameMetadata.tracking] to an ARCore-style tracking state.
 */
fun FrameMetadata.trackingState(): TrackingState =
    when (tracking) {
        0 -> TrackingState.STOPPED
        1 -> TrackingState.PAUSED
        else -> TrackingState.TRACKING
    }
