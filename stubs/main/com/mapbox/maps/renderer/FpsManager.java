// Stand-in for Mapbox's frame rate manager (a renderer's part, not rebuilt): the task that the merged DispatchTask
// runs for it.
package com.mapbox.maps.renderer;

public class FpsManager {
  public static void a(FpsManager manager) {}
}
