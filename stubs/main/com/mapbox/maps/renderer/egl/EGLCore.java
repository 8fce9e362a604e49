// Stand-in for Mapbox's EGL core (Mapbox is not served; a renderer is not rebuilt): tells setup error listeners.
package com.mapbox.maps.renderer.egl;

import com.mapbox.maps.renderer.RendererError;
import com.mapbox.maps.renderer.RendererSetupErrorListener;
import java.util.HashSet;
import java.util.LinkedList;

public final class EGLCore {
  public static void a(HashSet<?> listeners, RendererError error) {
    for (Object listener : listeners) {
      ((RendererSetupErrorListener) listener).onError(error);
    }
  }

  public static void b(LinkedList<RendererSetupErrorListener> listeners, RendererSetupErrorListener listener) {
    listeners.add(listener);
  }
}
