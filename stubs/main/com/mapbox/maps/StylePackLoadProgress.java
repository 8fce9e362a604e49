// Stand-in for Mapbox's style pack load progress (Mapbox is not served).
package com.mapbox.maps;

public final class StylePackLoadProgress {
  public final long completedResourceCount;
  public final long requiredResourceCount;

  public StylePackLoadProgress(long completedResourceCount, long requiredResourceCount) {
    this.completedResourceCount = completedResourceCount;
    this.requiredResourceCount = requiredResourceCount;
  }
}
