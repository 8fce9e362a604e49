// Stand-in for the Mapbox Flutter plugin's extension functions (Mapbox is not served): the body that the app's shrunk
// build names `d`, which puts each entry of Dart's map into a feature state.
package com.mapbox.maps.mapbox_maps

import com.mapbox.maps.interactions.FeatureState

object ExtentionsKt {
  fun d(map: Map<*, *>, builder: FeatureState.Builder): Any {
    for ((key, value) in map) builder.addValue(key as String, value)
    return Unit
  }
}
