// Stand-in for Mapbox's MapTelemetry (Mapbox maps is not served): the user's telemetry choice goes to it.
package com.mapbox.maps.module

interface MapTelemetry {
    fun setUserTelemetryRequestState(enabled: Boolean)
}
