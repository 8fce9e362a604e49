// Stand-in for the Mapbox Flutter plugin's MapInterfaceController (Mapbox is not served): the reply of a
// feature state operation to the Dart side.
package com.mapbox.maps.mapbox_maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

object MapInterfaceController {
    fun m(callback: (Result<Unit>) -> Unit, channelName: String, result: Expected<String, None>) {
        val error = result.error
        callback(if (error == null) Result.success(Unit) else Result.failure(IllegalStateException("$channelName: $error")))
    }
}
