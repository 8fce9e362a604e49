// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the device camera in one
// frame, as the session saw it.
package com.google.ar.core;

public class Camera {
  private final Pose pose;
  private final Pose displayOrientedPose;
  private final CameraIntrinsics imageIntrinsics;
  private final TrackingState trackingState;
  private final TrackingFailureReason trackingFailureReason;

  public Camera(Pose pose, Pose displayOrientedPose, CameraIntrinsics imageIntrinsics,
      TrackingState trackingState, TrackingFailureReason trackingFailureReason) {
    this.pose = pose;
    this.displayOrientedPose = displayOrientedPose;
    this.imageIntrinsics = imageIntrinsics;
    this.trackingState = trackingState;
    this.trackingFailureReason = trackingFailureReason;
  }

  public Pose getPose() {
    return pose;
  }

  public Pose getDisplayOrientedPose() {
    return displayOrientedPose;
  }

  public CameraIntrinsics getImageIntrinsics() {
    return imageIntrinsics;
  }

  /** The world-to-camera matrix of the display-oriented pose, column-major. */
  public void getViewMatrix(float[] viewMatrix, int offset) {
    displayOrientedPose.inverse().toMatrix(viewMatrix, offset);
  }

  /** The intrinsics of the camera texture, which has the image's size on this device. */
  public CameraIntrinsics getTextureIntrinsics() {
    return imageIntrinsics;
  }

  /** The OpenGL projection of the camera's view between the clip planes, column-major. */
  public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
    float[] focal = imageIntrinsics.getFocalLength();
    float[] principal = imageIntrinsics.getPrincipalPoint();
    int[] size = imageIntrinsics.getImageDimensions();
    java.util.Arrays.fill(dest, offset, offset + 16, 0f);
    dest[offset] = 2 * focal[0] / size[0];
    dest[offset + 5] = 2 * focal[1] / size[1];
    dest[offset + 8] = 1 - 2 * principal[0] / size[0];
    dest[offset + 9] = 2 * principal[1] / size[1] - 1;
    dest[offset + 10] = -(far + near) / (far - near);
    dest[offset + 11] = -1;
    dest[offset + 14] = -2 * far * near / (far - near);
  }

  public TrackingState getTrackingState() {
    return trackingState;
  }

  public TrackingFailureReason getTrackingFailureReason() {
    return trackingFailureReason;
  }
}
