// Stand-in for Mapbox's bindgen None (Mapbox is not served): the value of a result that carries none.
package com.mapbox.bindgen

object None
