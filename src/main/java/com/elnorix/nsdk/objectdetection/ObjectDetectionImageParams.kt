package com.elnorix.nsdk.objectdetection

import android.util.Size

/**
 * Dimensions of the source and model input frames used by the object detection model.
 *
 * @property sourceFrameSize Size of the original input image frame.
 * @property modelFrameSize Size of the model frame used for inference.
 */
data class ObjectDetectionImageParams(
  val sourceFrameSize: Size,
  val modelFrameSize: Size,
)
