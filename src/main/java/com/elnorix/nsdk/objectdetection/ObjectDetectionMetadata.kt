package com.elnorix.nsdk.objectdetection

import com.elnorix.nsdk.AwarenessImageParams

/**
 * Metadata about the object detection model and input image.
 *
 * Contains runtime configuration information including the model frame size
 * used for inference and the source frame size from the camera.
 *
 * @property awarenessParams Awareness parameters for the object detection results.
 * @property imageParams Image parameters including model frame size and source dimensions.
 */
data class ObjectDetectionMetadata(
  val awarenessParams: AwarenessImageParams,
  val imageParams: ObjectDetectionImageParams,
)
