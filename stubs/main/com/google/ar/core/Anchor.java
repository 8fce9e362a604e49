// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a tracked point in the world.
package com.google.ar.core;

public class Anchor {
  private final Pose pose;
  private final TrackingState trackingState;

  public Anchor(Pose pose, TrackingState trackingState) {
    this.pose = pose;
    this.trackingState = trackingState;
  }

  public Pose getPose() {
    return pose;
  }

  public TrackingState getTrackingState() {
    return trackingState;
  }
}
