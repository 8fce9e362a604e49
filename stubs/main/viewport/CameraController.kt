// Stand-in for Mapbox's follow-puck viewport state (a renderer's camera, not rebuilt; Mapbox maps is not served): it
// keeps the last point and bearing, and the camera it would show (center and bearing); it draws nothing.
package viewport

import android.animation.AnimatorSet
import com.mapbox.geojson.Point
import options.CameraMode

class CameraController(val options: Options) {
    class Options(var cameraMode: CameraMode)

    var runningAnimation: AnimatorSet? = null
    val observers = LinkedHashSet<ViewportStateObserver>()
    var lastPoint: Point? = null
    var lastBearing: Double? = null
    var cameraCenter: Point? = null
    var cameraBearing: Double? = null

    fun updateCamera() {
        cameraCenter = lastPoint
        cameraBearing = lastBearing
    }

    /** With no observer left, the state has nobody to show its camera to: what runs is cancelled. */
    fun onObserverRemoved() {
        if (observers.isEmpty()) runningAnimation?.cancel()
    }
}
