// Stand-in for Mapbox common's tile region load progress (Mapbox is not served).
package com.mapbox.common;

public final class TileRegionLoadProgress {
  public final long completedResourceCount;
  public final long requiredResourceCount;

  public TileRegionLoadProgress(long completedResourceCount, long requiredResourceCount) {
    this.completedResourceCount = completedResourceCount;
    this.requiredResourceCount = requiredResourceCount;
  }
}
