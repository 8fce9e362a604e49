@file:JvmName("ObjectDetectionResultKt")

package com.elnorix.nsdk.objectdetection

import android.graphics.Matrix
import android.util.Size

import com.elnorix.nsdk.utils.ImageMath

/**
 * Returns the width of the bounding box in this detection.
 */
fun DetectedObject.width(): Float {
  return right - left
}

/**
 * Returns the height of the bounding box in this detection.
 */
fun DetectedObject.height(): Float {
  return bottom - top
}

/**
 * Converts the raw detection result into a list of detected objects.
 *
 * @param minProbabilityThreshold Minimum probability threshold for objects to be included.
 *                                Objects with probabilities below this value are filtered out.
 */
fun ObjectDetectionResult.toDetectedObjects(
  minProbabilityThreshold: Float = 0.4f,
): List<DetectedObject> {
  if (numDetections == 0 || boundingBoxLocations == null || probabilities == null) {
    return listOf()
  }

  val detectedObjects = mutableListOf<DetectedObject>()

  for (i in 0 until numDetections) {
    // Find the class with the highest probability for this detection
    val classProbIndexStart = i * numClasses
    var bestClassId = -1
    var bestProbability = Float.NEGATIVE_INFINITY

    for (classId in 0 until numClasses) {
      val prob = probabilities[classProbIndexStart + classId]
      if (prob > bestProbability) {
        bestProbability = prob
        bestClassId = classId
      }
    }

    // Filter out objects below probability threshold
    if (bestProbability < minProbabilityThreshold) {
      continue
    }

    // Get tracking ID if tracking is enabled
    val trackingId = trackingIds?.getOrNull(i) ?: 0

    // Extract bounding box coordinates for this detection
    // Bounding box format: [topLeftX, topLeftY, bottomRightX, bottomRightY]
    val bboxStartIndex = i * 4
    val topLeftX = boundingBoxLocations[bboxStartIndex]
    val topLeftY = boundingBoxLocations[bboxStartIndex + 1]
    val bottomRightX = boundingBoxLocations[bboxStartIndex + 2]
    val bottomRightY = boundingBoxLocations[bboxStartIndex + 3]

    detectedObjects.add(
      DetectedObject(
        trackingId,
        bestClassId,
        bestProbability,
        topLeftX,
        bottomRightX,
        topLeftY,
        bottomRightY,
      )
    )
  }

  return detectedObjects
}

/**
 * Transforms a detected object from container coordinates into viewport-space screen coordinates.
 *
 * @param imageToViewportTransform Transform applied to the points after reprojection,
 *                              e.g. from [ObjectDetectionSession.calculateViewportMapping].
 * @param modelToImageTransform Optional transform used to reproject the points first.
 * @param containerSize Size of the space the detected object's coordinates are given in.
 * @param viewportSize Size of the AR camera view in pixels.
 *
 * @see ImageMath.reprojectPoints
 */
fun DetectedObject.transformed(
  imageToViewportTransform: Matrix?,
  modelToImageTransform: Matrix? = null,
  containerSize: Size,
  viewportSize: Size,
): DetectedObject {
  // Normalize the coordinates by the container size
  val l = left / containerSize.width
  val r = right / containerSize.width
  val t = top / containerSize.height
  val b = bottom / containerSize.height
  val points: FloatArray =
    floatArrayOf(
      l,
      t, // Top left
      r,
      t, // Top right
      l,
      b, // Bottom left
      r,
      b, // Bottom right
    )

  // Reproject the points
  if (modelToImageTransform != null) {
    with(ImageMath) { modelToImageTransform.reprojectPoints(points) }
  }

  // Apply viewport alignment
  imageToViewportTransform?.mapPoints(points)

  // Determine the axis-aligned bounding box of the screen-aligned points
  val screenXPoints = floatArrayOf(points[0], points[2], points[4], points[6])
  val screenYPoints = floatArrayOf(points[1], points[3], points[5], points[7])

  val minX = screenXPoints.minOrNull() ?: l
  val maxX = screenXPoints.maxOrNull() ?: r
  val minY = screenYPoints.minOrNull() ?: t
  val maxY = screenYPoints.maxOrNull() ?: b

  // Convert along-axis normalized coordinates to viewport space in pixels
  val pixelLeft: Float = minX * viewportSize.width
  val pixelRight: Float = maxX * viewportSize.width
  val pixelTop: Float = minY * viewportSize.height
  val pixelBottom: Float = maxY * viewportSize.height

  return DetectedObject(trackingId, classId, probability, pixelLeft, pixelRight, pixelTop, pixelBottom)
}
