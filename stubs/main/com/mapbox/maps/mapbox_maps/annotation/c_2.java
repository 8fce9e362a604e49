// Stand-in for the pigeon error maker of the Mapbox Flutter plugin known only by its shrunk name.
package com.mapbox.maps.mapbox_maps.annotation;

import io.flutter.plugin.common.FlutterException;

public final class c_2 {
  public static FlutterException u(String code, String message, Object details) {
    return new FlutterException(code, message, details);
  }
}
