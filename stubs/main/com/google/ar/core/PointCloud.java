// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the feature points of one frame, four floats
// (x, y, z, confidence) and one id each.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class PointCloud {
  private final FloatBuffer points;
  private final IntBuffer ids;

  public PointCloud(FloatBuffer points, IntBuffer ids) {
    this.points = points;
    this.ids = ids;
  }

  public FloatBuffer getPoints() {
    return points;
  }

  public IntBuffer getIds() {
    return ids;
  }

  public void release() {}
}
