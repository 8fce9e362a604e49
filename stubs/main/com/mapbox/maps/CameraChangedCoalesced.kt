// Stand-in for Mapbox Maps' coalesced camera-changed event and its callback (Mapbox is not served).
package com.mapbox.maps

class CameraChangedCoalesced(val timestamp: Long)

interface CameraChangedCoalescedCallback {
    fun run(camera: CameraChangedCoalesced)
}
