// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): one camera frame of a
// session.
package com.google.ar.core;

import java.util.Collection;

public class Frame {
  private final long timestamp;
  private final Camera camera;
  private final Collection<Anchor> updatedAnchors;

  public Frame(long timestamp, Camera camera, Collection<Anchor> updatedAnchors) {
    this.timestamp = timestamp;
    this.camera = camera;
    this.updatedAnchors = updatedAnchors;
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
