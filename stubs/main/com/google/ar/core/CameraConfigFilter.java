// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): which camera setups of a
// session to list.
package com.google.ar.core;

public class CameraConfigFilter {
  private CameraConfig.FacingDirection facingDirection = CameraConfig.FacingDirection.BACK;

  public CameraConfigFilter(Session session) {}

  public CameraConfigFilter setFacingDirection(CameraConfig.FacingDirection facingDirection) {
    this.facingDirection = facingDirection;
    return this;
  }

  public CameraConfig.FacingDirection getFacingDirection() {
    return facingDirection;
  }
}
