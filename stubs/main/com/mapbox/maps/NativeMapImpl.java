// Stand-in for Mapbox's native map (a renderer, not rebuilt): the task that the merged DispatchTask runs for it.
package com.mapbox.maps;

public class NativeMapImpl {
  public static void a(NativeMapImpl map) {}
}
