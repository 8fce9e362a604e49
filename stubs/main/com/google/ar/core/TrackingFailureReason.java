// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): why tracking is paused.
package com.google.ar.core;

public enum TrackingFailureReason {
  NONE,
  BAD_STATE,
  INSUFFICIENT_LIGHT,
  EXCESSIVE_MOTION,
  INSUFFICIENT_FEATURES,
  CAMERA_UNAVAILABLE
}
