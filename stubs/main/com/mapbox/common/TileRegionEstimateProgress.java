// Stand-in for Mapbox common's tile region estimate progress (Mapbox is not served).
package com.mapbox.common;

public final class TileRegionEstimateProgress {
  public final long completedResourceCount;
  public final long requiredResourceCount;

  public TileRegionEstimateProgress(long completedResourceCount, long requiredResourceCount) {
    this.completedResourceCount = completedResourceCount;
    this.requiredResourceCount = requiredResourceCount;
  }
}
