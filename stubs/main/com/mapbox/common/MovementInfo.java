// Stand-in for Mapbox common's movement info (Mapbox is not served).
package com.mapbox.common;

public final class MovementInfo {
  public final String mode;

  public MovementInfo(String mode) {
    this.mode = mode;
  }
}
