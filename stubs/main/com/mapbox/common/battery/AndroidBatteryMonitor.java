// Stand-in for Mapbox common's battery monitor (Mapbox is not served): tells an observer the battery state.
package com.mapbox.common.battery;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.BatteryMonitorObserver;

public final class AndroidBatteryMonitor {
  public static void a(BatteryMonitorObserver observer, Expected<String, String> state) {
    observer.onBatteryStateChanged(state);
  }
}
