// Stand-in for the Mapbox viewport's style-default state (Mapbox is not served): the bodies that the app's shrunk build
// names `c` and `d`, which keep the camera that the style gives.
package com.mapbox.maps.mapbox_maps

import com.mapbox.maps.CameraOptions

class StyleDefaultViewportState {
  var camera: CameraOptions? = null

  companion object {
    fun c(state: StyleDefaultViewportState, camera: CameraOptions): Any {
      state.camera = camera
      return Unit
    }

    fun d(state: B8.n_2, camera: CameraOptions): Any {
      state.camera = camera
      return Unit
    }
  }
}
