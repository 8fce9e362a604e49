// Stand-in for Mapbox common's lifecycle monitor (Mapbox is not served): tells an observer entry the new state, or the monitoring state.
package com.mapbox.common;

import java.util.Map;

public final class LifecycleMonitorAndroid {
  public static void b(Map.Entry<?, ?> entry, LifecycleState state) {
    ((LifecycleObserver) entry.getKey()).onLifecycleStateChanged(state);
  }

  public static void c(Map.Entry<?, ?> entry, LifecycleMonitoringState state, String error) {
    ((LifecycleMonitoringStateObserver) entry.getKey()).onMonitoringStateChanged(state, error);
  }
}
