package com.elnorix.nsdk.playback

import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.elnorix.nsdk.CameraIntrinsics
import com.elnorix.nsdk.Orientation
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Camera-like wrapper around [FrameMetadata] for use in ARCore/playback rendering.
 *
 * **Properties**: [transform] (16-element float array) and [intrinsics].
 * **Methods**: [getDisplayOrientedPose] (ARCore Pose), [getProjectionMatrix] (4×4),
 * [getViewMatrix] (4×4). All accept an optional [Orientation]; when omitted,
 * [orientation] (from capture JSON) is used.
 *
 * Note: when [Orientation.LANDSCAPE_LEFT] or [Orientation.LANDSCAPE_RIGHT] is requested,
 * [getDisplayOrientedPose], [getProjectionMatrix] and [getViewMatrix] internally swap the
 * orientation via [orientationForRendering].
 *
 * Use the static [PlaybackCamera.orientationForRendering] when matching against
 * device display rotation for ARCore/GL.
 */
class PlaybackCamera(internal val metadata: FrameMetadata) {

    /** Camera intrinsics (focal length, principal point, image dimensions) from capture JSON. */
    val intrinsics: CameraIntrinsics get() = metadata.cameraIntrinsics()

    /** Orientation from capture metadata. */
    val orientation: Orientation get() = metadata.orientation()

    /** Tracking state from capture metadata. */
    val trackingState: TrackingState get() = metadata.trackingState()

    /** Image dimensions (width, height). */
    val imageResolution: Pair<Int?, Int?> get() = Pair(metadata.cameraImageWidth(), metadata.cameraImageHeight())

    private fun identity4x4(): FloatArray = floatArrayOf(
        1f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f,
        0f, 0f, 1f, 0f,
        0f, 0f, 0f, 1f,
    )

    private fun intrinsicsForOrientation(orientation: Orientation): FloatArray {
        val cameraIntrinsics = intrinsics
        val fx = cameraIntrinsics.getFocalLength().getOrElse(0) { 0f }
        val fy = cameraIntrinsics.getFocalLength().getOrElse(1) { 0f }
        val cx = cameraIntrinsics.getPrincipalPoint().getOrElse(0) { 0f }
        val cy = cameraIntrinsics.getPrincipalPoint().getOrElse(1) { 0f }
        val w = cameraIntrinsics.getImageDimensions().getOrElse(0) { 0 }.toFloat()
        val h = cameraIntrinsics.getImageDimensions().getOrElse(1) { 0 }.toFloat()

        // Landscape orientations use raw [fx, fy, cx, cy, width, height] order.
        // Portrait orientations use swapped [fy, fx, cy, cx, height, width] order.
        return when (orientation) {
            Orientation.PORTRAIT, Orientation.PORTRAIT_UPSIDE_DOWN ->
                floatArrayOf(fy, fx, cy, cx, h, w)
            else -> floatArrayOf(fx, fy, cx, cy, w, h)
        }
    }

    private fun invert4x4(m: FloatArray): FloatArray {
        val result = FloatArray(16)
        fun m4(row: Int, col: Int) = m[col * 4 + row]
        fun out4(row: Int, col: Int, v: Float) { result[col * 4 + row] = v }
        out4(0, 0, m4(0, 0)); out4(0, 1, m4(1, 0)); out4(0, 2, m4(2, 0))
        out4(1, 0, m4(0, 1)); out4(1, 1, m4(1, 1)); out4(1, 2, m4(2, 1))
        out4(2, 0, m4(0, 2)); out4(2, 1, m4(1, 2)); out4(2, 2, m4(2, 2))
        val tx = m4(0, 3); val ty = m4(1, 3); val tz = m4(2, 3)
        out4(0, 3, -(result[0] * tx + result[4] * ty + result[8] * tz))
        out4(1, 3, -(result[1] * tx + result[5] * ty + result[9] * tz))
        out4(2, 3, -(result[2] * tx + result[6] * ty + result[10] * tz))
        out4(3, 3, 1f)
        return result
    }

    private fun multiply4x4(a: FloatArray, b: FloatArray): FloatArray {
        val result = FloatArray(16)
        for (row in 0 until 4) {
            for (col in 0 until 4) {
                var sum = 0f
                for (k in 0 until 4) {
                    sum += a[k * 4 + col] * b[row * 4 + k]
                }
                result[row * 4 + col] = sum
            }
        }
        return result
    }

    private fun rotationMatrixToQuaternion(m: FloatArray): FloatArray {
        val m00 = m[0]; val m01 = m[4]; val m02 = m[8]
        val m10 = m[1]; val m11 = m[5]; val m12 = m[9]
        val m20 = m[2]; val m21 = m[6]; val m22 = m[10]
        val trace = m00 + m11 + m22
        return if (trace > 0f) {
            val s = 0.5f / sqrt(trace + 1f)
            floatArrayOf((m21 - m12) * s, (m02 - m20) * s, (m10 - m01) * s, 0.25f / s)
        } else if (m00 > m11 && m00 > m22) {
            val s = 2f * sqrt(1f + m00 - m11 - m22)
            floatArrayOf(0.25f * s, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s)
        } else if (m11 > m22) {
            val s = 2f * sqrt(1f + m11 - m00 - m22)
            floatArrayOf((m01 + m10) / s, 0.25f * s, (m12 + m21) / s, (m02 - m20) / s)
        } else {
            val s = 2f * sqrt(1f + m22 - m00 - m11)
            floatArrayOf((m02 + m20) / s, (m12 + m21) / s, 0.25f * s, (m10 - m01) / s)
        }
    }

    /** 4×4 rotation about the Z axis (column-major). */
    private fun rotationMatrixZ(angleRad: Float): FloatArray {
        val c = cos(angleRad.toDouble()).toFloat()
        val s = sin(angleRad.toDouble()).toFloat()
        return floatArrayOf(
            c, s, 0f, 0f,
            -s, c, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f,
        )
    }

    companion object {
        /** Orientation to use when rendering (compensates for device display rotation). Swaps LANDSCAPE_LEFT and LANDSCAPE_RIGHT for ARCore/GL. */
        @JvmStatic
        fun orientationForRendering(deviceDisplayOrientation: Orientation): Orientation =
            when (deviceDisplayOrientation) {
                Orientation.LANDSCAPE_LEFT -> Orientation.LANDSCAPE_RIGHT
                Orientation.LANDSCAPE_RIGHT -> Orientation.LANDSCAPE_LEFT
                else -> deviceDisplayOrientation
            }
    }

    /**
     * 4×4 camera transform (column-major).
     */
    val transform: FloatArray get() = metadata.cameraTransformFloatArray()

    /**
     * 4×4 camera-to-world transform with an extra rotation so the image appears in the
     * correct display orientation for the given device orientation.
     * @param displayOrientation Orientation to use.
     */
    fun displayOrientedTransform(displayOrientation: Orientation): FloatArray {
        val angleRad = when (displayOrientation) {
            Orientation.PORTRAIT -> (PI / 2f).toFloat()
            Orientation.PORTRAIT_UPSIDE_DOWN -> (-PI / 2f).toFloat()
            Orientation.LANDSCAPE_LEFT -> PI.toFloat()
            else -> 0f
        }
        val matrix = transform
        if (angleRad == 0f) return matrix.copyOf()
        val rot = rotationMatrixZ(angleRad)
        return multiply4x4(matrix, rot)
    }

    /**
     * AR Core [com.google.ar.core.Pose] at the camera position with display-oriented rotation.
     * @param orientation Orientation for rotation; when null/omitted uses [orientation].
     */
    fun getDisplayOrientedPose(orientation: Orientation? = null): Pose {
        val orientation = orientation?.let { orientationForRendering(it) } ?: this.orientation
        val matrix = displayOrientedTransform(orientation)
        val translation = floatArrayOf(matrix[12], matrix[13], matrix[14])
        val rotation = rotationMatrixToQuaternion(matrix)
        return Pose(translation, rotation)
    }

    /**
     * 4×4 OpenGL projection matrix from camera intrinsics and device orientation.
     * @param orientation Orientation for projection; when null/omitted uses [orientation].
     */
    fun getProjectionMatrix(
        near: Float, far: Float, width: Int, height: Int,
        orientation: Orientation? = null,
    ): FloatArray {
        val orientation = orientation?.let { orientationForRendering(it) } ?: this.orientation
        val safeIntrinsics = intrinsicsForOrientation(orientation)
        val fx = safeIntrinsics[0]
        val fy = safeIntrinsics[1]
        val cx = safeIntrinsics[2]
        val cy = safeIntrinsics[3]
        val imgW = safeIntrinsics[4]
        val imgH = safeIntrinsics[5]

        if (imgW <= 0f || imgH <= 0f) return identity4x4()

        val scaleX = 2f * fx / imgW
        val scaleY = 2f * fy / imgH

        // LandscapeLeft flips both principal-point offsets.
        val useTopBottom = orientation == Orientation.LANDSCAPE_LEFT
        val offsetX = if (useTopBottom) (2f * cx - imgW) / imgW else (imgW - 2f * cx) / imgW
        val offsetY = if (useTopBottom) (imgH - 2f * cy) / imgH else (2f * cy - imgH) / imgH

        // Infinite far plane when far ≤ 0.
        val z0: Float; val wPart: Float
        if (far > 0f) {
            z0 = -(far + near) / (far - near)
            wPart = -(2f * far * near) / (far - near)
        } else {
            z0 = -1f
            wPart = -2f * near
        }
        return floatArrayOf(
            scaleX,  0f,       0f,     0f,
            0f,      scaleY,   0f,     0f,
            offsetX, offsetY,  z0,    -1f,
            0f,      0f,       wPart,  0f,
        )
    }

    /**
     * 4×4 view matrix (camera-to-world inverted) with display-oriented rotation.
     * @param orientation Orientation for rotation; when null/omitted uses [orientation].
     */
    fun getViewMatrix(orientation: Orientation? = null): FloatArray {
        val orientation = orientation?.let { orientationForRendering(it) } ?: this.orientation
        val displayTransform = displayOrientedTransform(orientation)
        return invert4x4(displayTransform)
    }

    /**
     * Current pose as ARCore [Pose] (position from transform columns 12–14, rotation from matrix).
     */
    fun toArCorePose(): Pose {
        val t = transform
        val translation = floatArrayOf(t[12], t[13], t[14])
        val rotation = rotationMatrixToQuaternion(t)
        return Pose(translation, rotation)
    }
}
