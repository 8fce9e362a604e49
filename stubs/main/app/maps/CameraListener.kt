// Stand-in for the Mapbox Flutter plugin's camera-changed listener (Mapbox is not served).
package app.maps

import com.mapbox.maps.CameraChangedCoalesced

interface CameraListener {
    fun onCameraChanged(camera: CameraChangedCoalesced)
}
