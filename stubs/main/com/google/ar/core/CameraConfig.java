// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the camera setup of a session.
package com.google.ar.core;

import android.util.Range;
import android.util.Size;

public class CameraConfig {
  public enum FacingDirection { BACK, FRONT }

  public enum DepthSensorUsage { REQUIRE_AND_USE, DO_NOT_USE }

  private final Size textureSize;
  private final Size imageSize;

  public CameraConfig(Size textureSize) {
    this(textureSize, textureSize);
  }

  /** The back camera's setup that gives CPU images of imageSize. */
  public CameraConfig(Size textureSize, Size imageSize) {
    this.textureSize = textureSize;
    this.imageSize = imageSize;
  }

  public Size getTextureSize() {
    return textureSize;
  }

  public Size getImageSize() {
    return imageSize;
  }

  public Range<Integer> getFpsRange() {
    return new Range<>(30, 30);
  }

  public DepthSensorUsage getDepthSensorUsage() {
    return DepthSensorUsage.DO_NOT_USE;
  }

  public String getCameraId() {
    return "0";
  }
}
