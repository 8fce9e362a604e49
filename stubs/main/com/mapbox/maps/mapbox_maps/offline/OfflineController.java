// Stand-in for the Mapbox Flutter plugin's offline controller (Mapbox is not served): the last style pack progress
// per id, which the plugin sends to Dart.
package com.mapbox.maps.mapbox_maps.offline;

import com.mapbox.maps.StylePackLoadProgress;
import java.util.HashMap;

public final class OfflineController {
  public final HashMap<String, StylePackLoadProgress> progress = new HashMap<>();

  public static void q(OfflineController controller, String id, StylePackLoadProgress progress) {
    controller.progress.put(id, progress);
  }
}
