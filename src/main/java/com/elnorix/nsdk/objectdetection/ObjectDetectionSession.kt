package com.elnorix.nsdk.objectdetection

import android.graphics.Matrix
import android.util.Size

import com.elnorix.nsdk.AwarenessStatus
import com.elnorix.nsdk.FeatureStatus
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.Orientation
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.utils.FlowPollingManager
import com.elnorix.nsdk.utils.ImageMath

import kotlinx.coroutines.flow.Flow

/**
 * Real-time object detection session using the SDK pipeline.
 *
 * @property pollingIntervalMs Interval in milliseconds for polling detection data.
 *                             Defaults to [DEFAULT_POLLING_INTERVAL_MS].
 */
class ObjectDetectionSession(
  private val ardkHandle: Long,
  private val pollingIntervalMs: Long = DEFAULT_POLLING_INTERVAL_MS,
) : SessionBase<ObjectDetectionSession>() {
  companion object {
    const val DEFAULT_POLLING_INTERVAL_MS = 33L
  }

  /**
   * Transform from a model frame (cropped and resized for model input) to an image frame.
   *
   * Computed as the concatenation of:
   *   rotation - `orientation -> landscape_left`
   *   affine - Mapping between source and model frame
   *
   * Returns null if the metadata is not available.
   */
  private fun modelToImageTransform(orientation: Orientation): Matrix? =
    when (val metadata = getMetadata()) {
      is NSDKResult.Success -> {
        val modelFrameSize = metadata.value.imageParams.modelFrameSize
        val sourceFrameSize = metadata.value.imageParams.sourceFrameSize
        with(ImageMath) {
          calculateViewRotation(
            orientation,
            Orientation.LANDSCAPE_LEFT,
          ).concatenating(affineCrop(sourceFrameSize, modelFrameSize))
        }
      }

      else ->
        null
    }

  /**
   * Computes the transform mapping the model frame onto the view.
   *
   * Returns null if the metadata is not available.
   *
   * @param viewportSize Size of the view onto which the camera image will be displayed. Used to
   *   scale the camera image into the view.
   * @param orientation Orientation of the view the camera image will be displayed onto.
   */
  fun calculateViewportMapping(viewportSize: Size, orientation: Orientation): Matrix? =
    when (val metadata = getMetadata()) {
      is NSDKResult.Success -> {
        val sourceFrameSize = metadata.value.imageParams.sourceFrameSize
        val modelToCanonicalImageTransform = modelToImageTransform(orientation)
        if (modelToCanonicalImageTransform == null) {
          null
        } else {
          with(ImageMath) {
            modelToCanonicalImageTransform.concatenating(
              displayTransform(orientation, viewportSize, sourceFrameSize),
            )
          }
        }
      }

      else ->
        null
    }

  fun featureStatus(): FeatureStatus = FeatureStatus.From(getFeatureStatus(ardkHandle))!!

  fun configure(config: ObjectDetectionConfig) {
    configureObjectDetection(ardkHandle, config)
  }

  /**
   * Starts object detection.
   *
   * Should be followed by [stop] to release resources.
   */
  fun start() {
    startObjectDetection(ardkHandle)
  }

  /**
   * Stops object detection. Can be followed by [start] to resume detection on input frames.
   */
  fun stop() {
    stopObjectDetection(ardkHandle)
  }

  private lateinit var pollingManager:
    FlowPollingManager<NSDKResult<ObjectDetectionResult, AwarenessStatus>>

  /**
   * Returns a flow that polls for detection updates at the configured interval.
   *
   * Note: This flow yields [ObjectDetectionResult] data types inside of a [NSDKResult.Success],
   * or any [NSDKResult.Error].
   */
  fun getDetectionUpdates(): Flow<NSDKResult<ObjectDetectionResult, AwarenessStatus>> =
    pollingManager.flow

  /**
   * Retrieves the latest object detection results.
   *
   * @return An NSDKResult containing ObjectDetectionResult on success, or AwarenessStatus on error.
   */
  fun getLatestDetections(): NSDKResult<ObjectDetectionResult, AwarenessStatus> =
    getLatestObjectDetection(ardkHandle)

  /**
   * @return The class names that have been registered for this model.
   */
  fun getClassNames(): NSDKResult<Array<String>, AwarenessStatus> = getClassNames(ardkHandle)

  private var cachedMetadata: ObjectDetectionMetadata? = null

  /**
   * Retrieves metadata about the object detection model.
   * Includes model frame size used for inference and source image frame size.
   *
   * @return An NSDKResult containing ObjectDetectionMetadata on success, or AwarenessStatus on
   *   error.
   */
  fun getMetadata(): NSDKResult<ObjectDetectionMetadata, AwarenessStatus> {
    cachedMetadata?.let {
      return NSDKResult.Success(it)
    }

    return when (val result = getMetadata(ardkHandle)) {
      is NSDKResult.Success -> {
        cachedMetadata = result.value
        result
      }

      is NSDKResult.Error -> {
        result
      }
    }
  }

  override fun onInit() {
    createObjectDetection(ardkHandle)

    pollingManager =
      FlowPollingManager.createForNSDKResult(
        pollingIntervalMs,
        { getLatestDetections() },
        null,
      )
  }

  override fun onDestroy() {
    pollingManager.destroy()
    destroyObjectDetection(ardkHandle)
  }

  private external fun createObjectDetection(ardkHandle: Long)

  private external fun configureObjectDetection(ardkHandle: Long, config: ObjectDetectionConfig)

  private external fun getFeatureStatus(ardkHandle: Long): Int

  private external fun startObjectDetection(ardkHandle: Long)

  private external fun stopObjectDetection(ardkHandle: Long)

  private external fun getLatestObjectDetection(
    ardkHandle: Long
  ): NSDKResult<ObjectDetectionResult, AwarenessStatus>

  private external fun getClassNames(ardkHandle: Long): NSDKResult<Array<String>, AwarenessStatus>

  private external fun getMetadata(
    ardkHandle: Long
  ): NSDKResult<ObjectDetectionMetadata, AwarenessStatus>

  private external fun destroyObjectDetection(ardkHandle: Long)
}
