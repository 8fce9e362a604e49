// Stand-in for Mapbox common's lifecycle observer (Mapbox is not served).
package com.mapbox.common;

public interface LifecycleObserver {
  void onLifecycleStateChanged(LifecycleState state);
}
