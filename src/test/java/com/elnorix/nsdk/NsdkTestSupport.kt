package com.elnorix.nsdk

import android.location.Location
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** Opens the SDK as the app does, from a configuration; the cloud endpoints name local files. */
fun openSession(portal: File? = null, coverage: File? = null, token: String = "token", logCallback: NsdkLogCallback? = null) =
    NSDKSession(
        NsdkConfiguration.Configuration(
            envConfig = NsdkConfiguration.CloudEnvConfig(portalEndpoint = portal?.path, vpsCoverageEndpoint = coverage?.path),
            userConfig = NsdkConfiguration.UserConfig(accessToken = token),
            logCallback = logCallback,
        )
    )

/**
 * A tracked frame at [pose]; its depth image, when given, is [size] pixels square with focal length [focal] and
 * the principal point at its centre.
 */
fun frame(
    id: Long,
    pose: Pose = Pose.IDENTITY,
    depth: FloatArray? = null,
    size: Int = 4,
    focal: Float = 2f,
    location: Location? = null,
    heading: Float? = null,
) = FrameData(1_000L + 100L * id, id).apply {
    cameraPose = pose
    trackingState = TrackingState.TRACKING
    if (depth != null) {
        depthImageData = depth
        depthImageDataWidth = size
        depthImageDataHeight = size
        depthImageIntrinsics = CameraIntrinsics(floatArrayOf(focal, focal), floatArrayOf(size / 2f, size / 2f), intArrayOf(size, size))
    }
    this.location = location
    if (heading != null) compass = Compass(timestampMs = cameraTimestampMs, headingAccuracy = 5f, magneticHeading = heading,
        rawDataX = 0f, rawDataY = 0f, rawDataZ = 0f, trueHeading = heading)
}

fun location(latitude: Double, longitude: Double, altitude: Double = 10.0) = Location("gps").apply {
    this.latitude = latitude
    this.longitude = longitude
    this.altitude = altitude
    accuracy = 3f
}

fun <T> Flow<T>.firstWithin(predicate: (T) -> Boolean = { true }): T =
    runBlocking { withTimeout(10_000) { first { predicate(it) } } }

fun tempDir(): File = File.createTempFile("nsdk", "").apply { delete(); mkdirs(); deleteOnExit() }
