// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a camera's pinhole model.
package com.google.ar.core;

public class CameraIntrinsics {
  private final float[] focalLength;
  private final float[] principalPoint;
  private final int[] imageDimensions;

  public CameraIntrinsics(float[] focalLength, float[] principalPoint, int[] imageDimensions) {
    this.focalLength = focalLength.clone();
    this.principalPoint = principalPoint.clone();
    this.imageDimensions = imageDimensions.clone();
  }

  public float[] getFocalLength() {
    return focalLength.clone();
  }

  public float[] getPrincipalPoint() {
    return principalPoint.clone();
  }

  public int[] getImageDimensions() {
    return imageDimensions.clone();
  }
}
