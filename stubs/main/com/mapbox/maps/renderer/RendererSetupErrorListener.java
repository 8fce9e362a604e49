// Stand-in for Mapbox's renderer setup error listener (Mapbox is not served).
package com.mapbox.maps.renderer;

public interface RendererSetupErrorListener {
  void onError(RendererError error);
}
