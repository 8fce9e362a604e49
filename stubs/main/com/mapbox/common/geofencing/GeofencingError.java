// Stand-in for Mapbox common's GeofencingError (Mapbox is not served): its type.
package com.mapbox.common.geofencing;

public final class GeofencingError {
  private final String type;

  public GeofencingError(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }
}
