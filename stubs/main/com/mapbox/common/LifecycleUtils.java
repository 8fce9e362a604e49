// Stand-in for Mapbox common's lifecycle helpers (Mapbox is not served): tells a listener the new state.
package com.mapbox.common;

import listeners.StateListener;

public final class LifecycleUtils {
  public static void c(StateListener listener, LifecycleState state) {
    if (listener != null) {
      listener.onLifecycleStateChanged(state);
    }
  }
}
