// Stand-in for Mapbox's TelemetryEvent (Mapbox maps is not served): a named usage event.
package com.mapbox.maps.module

class TelemetryEvent private constructor(val name: String) {
    companion object {
        fun create(name: String): TelemetryEvent = TelemetryEvent(name)
    }
}
