package com.elnorix.nsdk.objectdetection

import com.elnorix.nsdk.AwarenessImageParams

/**
 * A single frame's object detection result including bounding boxes, class probabilities, and optional tracking IDs.
 *
 * @property numDetections Number of detected objects in this frame.
 * @property numClasses Number of classes the model can detect (same for all detections).
 * @property boundingBoxLocations Flat array with 4 coordinates per detection.
 *                                Format: [startX, startY, endX, endY, ...]
 *                                Use [transformed] to map detected objects into viewport space.
 * @property probabilities Flat array with numClasses values per detection.
 *                         Format: [class0_prob, class1_prob, ..., numClasses-1prob, ...]
 * @property trackingIds Optional per-detection tracking IDs.
 * @property imageParams Image parameters including model frame size and source dimensions.
 *
 */
class ObjectDetectionResult(
  val awarenessParams: AwarenessImageParams,
  val numDetections: Int,
  val numClasses: Int,
  val boundingBoxLocations: FloatArray?,
  val probabilities: FloatArray?,
  val trackingIds: IntArray?,
  val imageParams: ObjectDetectionImageParams,
)
