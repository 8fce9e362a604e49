// Stand-in for Mapbox common's battery observer (Mapbox is not served).
package com.mapbox.common;

import com.mapbox.bindgen.Expected;

public interface BatteryMonitorObserver {
  void onBatteryStateChanged(Expected<String, String> state);
}
