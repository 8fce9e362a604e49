// Stand-in for the Mapbox follow-puck bearing options (Mapbox maps is not served): whether the camera follows the
// location's bearing.
package options

enum class CameraMode { FOLLOW_LOCATION, FOLLOW_LOCATION_BEARING }
