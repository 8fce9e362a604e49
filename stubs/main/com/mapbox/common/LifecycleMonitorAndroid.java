// Stand-in for Mapbox common's lifecycle monitor (Mapbox is not served): tells an observer entry the new state.
package com.mapbox.common;

import java.util.Map;

public final class LifecycleMonitorAndroid {
  public static void b(Map.Entry<?, ?> entry, LifecycleState state) {
    ((LifecycleObserver) entry.getKey()).onLifecycleStateChanged(state);
  }
}
