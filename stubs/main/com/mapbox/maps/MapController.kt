// Stand-in for the Mapbox Flutter plugin's map controller (Mapbox is not served): the camera-changed body that the
// app's shrunk build names `b`, which hands the event to the listener.
package com.mapbox.maps

import app.maps.CameraListener

class MapController {
    companion object {
        fun b(listener: CameraListener, camera: CameraChangedCoalesced) = listener.onCameraChanged(camera)
    }
}
