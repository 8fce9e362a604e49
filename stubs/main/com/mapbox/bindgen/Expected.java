// Stand-in for Mapbox's value-or-error result (Mapbox is not served).
package com.mapbox.bindgen;

public final class Expected<E, V> {
  public final E error;
  public final V value;

  public Expected(E error, V value) {
    this.error = error;
    this.value = value;
  }
}
