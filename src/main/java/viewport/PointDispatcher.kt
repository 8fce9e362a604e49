package viewport

import com.mapbox.geojson.Point
import app.location.ListenerHost

/**
 * Forwards a new point either to a [CameraController] (kind 0) or to a [ListenerHost] and its point dispatchers.
 */
class PointDispatcher(val target: Any?, val kind: Int) {

    /**
     * The kind decides which cast runs, so a target of the wrong type for its kind throws
     * ClassCastException.
     */
    fun dispatchPoint(point: Point) {
        when (kind) {
            0 -> {
                val cameraController = target as CameraController
                // The point is stored before updateCamera so the update reads the new value.
                cameraController.lastPoint = point
                cameraController.updateCamera()
            }
            else -> {
                val listenerHost = target as ListenerHost
                listenerHost.lastPoint = point
                // The host fans out to nested dispatchers, so one point can reach several
                // controllers.
                for (dispatcher in listenerHost.pointDispatchers) {
                    dispatcher.dispatchPoint(point)
                }
            }
        }
    }
}
