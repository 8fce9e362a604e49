// Stand-in for the Mapbox Flutter plugin's tile store controller (Mapbox is not served): the last load and estimate
// progress per region id, which the plugin sends to Dart.
package com.mapbox.maps.mapbox_maps.offline;

import com.mapbox.common.TileRegionEstimateProgress;
import com.mapbox.common.TileRegionLoadProgress;
import java.util.HashMap;

public final class TileStoreController {
  public final HashMap<String, TileRegionLoadProgress> loadProgress = new HashMap<>();
  public final HashMap<String, TileRegionEstimateProgress> estimateProgress = new HashMap<>();

  public static void t(TileStoreController controller, String id, TileRegionLoadProgress progress) {
    controller.loadProgress.put(id, progress);
  }

  public static void u(TileStoreController controller, String id, TileRegionEstimateProgress progress) {
    controller.estimateProgress.put(id, progress);
  }
}
