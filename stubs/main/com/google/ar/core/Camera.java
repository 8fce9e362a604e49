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

  public TrackingState getTrackingState() {
    return trackingState;
  }

  public TrackingFailureReason getTrackingFailureReason() {
    return trackingFailureReason;
  }
}
