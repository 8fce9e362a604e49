// Stand-in for Mapbox common's movement monitor (Mapbox is not served): tells an observer the movement mode.
package com.mapbox.common.movement;

import com.mapbox.common.MovementInfo;
import com.mapbox.common.MovementModeObserver;

public final class AndroidMovementMonitor {
  public static void a(MovementModeObserver observer, MovementInfo info) {
    observer.onMovementModeChanged(info);
  }
}
