// Stand-in for Mapbox common's movement observer (Mapbox is not served).
package com.mapbox.common;

public interface MovementModeObserver {
  void onMovementModeChanged(MovementInfo info);
}
