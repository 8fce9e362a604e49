// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a detected image of the session's image database.
package com.google.ar.core;

/**
 * Values stay fixed here, while ARCore's images come from the session and change pose, extents and
 * state with each update.
 */
public class AugmentedImage implements Trackable {
  private final String name;
  private final Pose centerPose;
  private final float extentX;
  private final float extentZ;
  private final TrackingState trackingState;
  private final TrackingMethod trackingMethod;

  public AugmentedImage(String name, Pose centerPose, float extentX, float extentZ,
      TrackingState trackingState, TrackingMethod trackingMethod) {
    this.name = name;
    this.centerPose = centerPose;
    this.extentX = extentX;
    this.extentZ = extentZ;
    this.trackingState = trackingState;
    this.trackingMethod = trackingMethod;
  }

  public String getName() {
    return name;
  }

  public Pose getCenterPose() {
    return centerPose;
  }

  public float getExtentX() {
    return extentX;
  }

  public float getExtentZ() {
    return extentZ;
  }

  @Override
  public TrackingState getTrackingState() {
    return trackingState;
  }

  public TrackingMethod getTrackingMethod() {
    return trackingMethod;
  }

  public enum TrackingMethod {
    NOT_TRACKING,
    FULL_TRACKING,
    LAST_KNOWN_POSE
  }
}
