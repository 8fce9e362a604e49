// Stand-in for the geolocator plugin's LocationMapper: a location as the map of values sent to Dart.
package platform

import android.location.Location

object LocationMapper {
    fun toMap(location: Location): Map<String, Any?> = mapOf(
        "latitude" to location.latitude,
        "longitude" to location.longitude,
        "timestamp" to location.time,
        "altitude" to location.altitude,
        "accuracy" to location.accuracy.toDouble(),
        "heading" to location.bearing.toDouble(),
        "speed" to location.speed.toDouble(),
        "is_mocked" to location.isMock
    )
}
