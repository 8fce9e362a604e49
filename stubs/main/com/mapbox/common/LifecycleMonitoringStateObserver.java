// Stand-in for Mapbox common's lifecycle monitoring observer (Mapbox is not served).
package com.mapbox.common;

public interface LifecycleMonitoringStateObserver {
  void onMonitoringStateChanged(LifecycleMonitoringState state, String error);
}
