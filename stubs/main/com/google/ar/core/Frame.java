// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): one camera frame of a
// session.
package com.google.ar.core;

import android.media.Image;
import java.util.Collection;

public class Frame {
  private final long timestamp;
  private final Camera camera;
  private final Collection<Anchor> updatedAnchors;
  private Pose androidSensorPose;
  private LightEstimate lightEstimate;
  private PointCloud pointCloud;
  private Image depthImage;

  public Frame(long timestamp, Camera camera, Collection<Anchor> updatedAnchors) {
    this.timestamp = timestamp;
    this.camera = camera;
    this.updatedAnchors = updatedAnchors;
  }

  /** A frame as a session sees it; depthImage is null when the session measures no depth. */
  public Frame(long timestamp, Camera camera, Collection<Anchor> updatedAnchors, Pose androidSensorPose,
      LightEstimate lightEstimate, PointCloud pointCloud, Image depthImage) {
    this(timestamp, camera, updatedAnchors);
    this.androidSensorPose = androidSensorPose;
    this.lightEstimate = lightEstimate;
    this.pointCloud = pointCloud;
    this.depthImage = depthImage;
  }

  public Pose getAndroidSensorPose() {
    return androidSensorPose;
  }

  public LightEstimate getLightEstimate() {
    return lightEstimate;
  }

  public PointCloud acquirePointCloud() {
    return pointCloud;
  }

  public Image acquireDepthImage16Bits() {
    if (depthImage == null) {
      throw new IllegalStateException("Depth is not enabled.");
    }
    return depthImage;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public Camera getCamera() {
    return camera;
  }

  public Collection<Anchor> getUpdatedAnchors() {
    return updatedAnchors;
  }

  /** This stand-in has no display that turns, so its geometry never changes. */
  public boolean hasDisplayGeometryChanged() {
    return false;
  }
}
