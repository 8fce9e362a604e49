// Stand-in for the Mapbox viewport state that moves the camera (Mapbox maps is not served).
package viewport

interface CameraUpdater {
    fun stopUpdatingCamera()
}
