// Stand-in for Mapbox's render thread (Mapbox is not served; a renderer is not rebuilt): keeps the last event posted
// to it.
package com.mapbox.maps.renderer;

public class MapboxRenderThread {
  public RenderEvent lastEvent;

  public static void e(MapboxRenderThread thread, RenderEvent event) {
    thread.lastEvent = event;
  }
}
