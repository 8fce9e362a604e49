// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a detected plane.
package com.google.ar.core;

import java.nio.FloatBuffer;

public class Plane implements Trackable {
  private final Type type;
  private final Pose centerPose;
  private final float extentX;
  private final float extentZ;
  private final float[] polygon;
  private final TrackingState trackingState;

  public Plane(Type type, Pose centerPose, float extentX, float extentZ, float[] polygon,
      TrackingState trackingState) {
    this.type = type;
    this.centerPose = centerPose;
    this.extentX = extentX;
    this.extentZ = extentZ;
    this.polygon = polygon.clone();
    this.trackingState = trackingState;
  }

  public Type getType() {
    return type;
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

  /** The boundary, as (x, z) pairs in the plane's own frame. */
  public FloatBuffer getPolygon() {
    return FloatBuffer.wrap(polygon.clone());
  }

  @Override
  public TrackingState getTrackingState() {
    return trackingState;
  }

  public enum Type {
    HORIZONTAL_UPWARD_FACING,
    HORIZONTAL_DOWNWARD_FACING,
    VERTICAL
  }
}
