// Stand-in for the Mapbox Flutter plugin's logging controller (Mapbox is not served): writes a message at its level.
package com.mapbox.maps.mapbox_maps;

import com.mapbox.common.LoggingLevel;

public final class LoggingController {
  public static void a(LoggingLevel level, String message) {
    android.util.Log.println(level == LoggingLevel.ERROR ? android.util.Log.ERROR : android.util.Log.INFO, "Mapbox", message);
  }
}
