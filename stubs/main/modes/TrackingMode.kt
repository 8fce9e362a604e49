// Stand-in for the Mapbox location puck's bearing source (Mapbox maps is not served): the compass or the locations.
package modes

enum class TrackingMode { SENSOR, LOCATION }
