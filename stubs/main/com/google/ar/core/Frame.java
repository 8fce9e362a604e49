// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): one camera frame of a
// session.
package com.google.ar.core;

import android.graphics.ImageFormat;
import android.media.Image;
import com.google.ar.core.exceptions.NotYetAvailableException;
import java.util.Collection;

public class Frame {
  private final long timestamp;
  private final Camera camera;
  private final Collection<Anchor> updatedAnchors;
  private Pose androidSensorPose;
  private LightEstimate lightEstimate;
  private PointCloud pointCloud;
  private Image depthImage;
  Image cameraImage;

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

  /** An image of the depth image's size: the modelled device is sure of each depth pixel that measured a depth. */
  public Image acquireRawDepthConfidenceImage() {
    Image depth = acquireDepthImage16Bits();
    Image confidence = new BlankImage(ImageFormat.Y8, depth.getWidth(), depth.getHeight(), 1, timestamp);
    java.nio.ByteBuffer depths = depth.getPlanes()[0].getBuffer();
    java.nio.ByteBuffer sure = confidence.getPlanes()[0].getBuffer();
    while (sure.hasRemaining()) {
      sure.put(depths.getShort() != 0 ? (byte) 255 : 0);
    }
    return confidence;
  }

  public Image acquireCameraImage() throws NotYetAvailableException {
    if (cameraImage == null) {
      throw new NotYetAvailableException();
    }
    return cameraImage;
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
