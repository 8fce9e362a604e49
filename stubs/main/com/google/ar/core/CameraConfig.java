// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the camera setup of a session.
package com.google.ar.core;

import android.util.Size;

public class CameraConfig {
  private final Size textureSize;

  public CameraConfig(Size textureSize) {
    this.textureSize = textureSize;
  }

  public Size getTextureSize() {
    return textureSize;
  }
}
