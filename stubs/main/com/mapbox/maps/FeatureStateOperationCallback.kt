// Stand-in for Mapbox's FeatureStateOperationCallback (Mapbox is not served): told when a feature state
// operation has ended, with its error or none.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

fun interface FeatureStateOperationCallback {
    fun run(result: Expected<String, None>)
}
