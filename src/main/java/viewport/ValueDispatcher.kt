package viewport

import app.location.ListenerHost
import options.CameraMode

/**
 * Forwards a new bearing either to a [CameraController] (kind 0, only in [CameraMode.FOLLOW_LOCATION_BEARING])
 * or to a [ListenerHost] and its value dispatchers.
 */
class ValueDispatcher(val target: Any?, val kind: Int) {

    fun dispatchValue(value: Double) {
        when (kind) {
            0 -> {
                val cameraController = target as CameraController
                // In other camera modes the bearing is dropped, not stored, so lastBearing keeps
                // its older value.
                if (cameraController.options.cameraMode == CameraMode.FOLLOW_LOCATION_BEARING) {
                    cameraController.lastBearing = value
                    cameraController.updateCamera()
                }
            }
            else -> {
                val listenerHost = target as ListenerHost
                // The host always records the bearing. Only camera-controller leaves filter by
                // camera mode.
                listenerHost.lastBearing = value
                for (dispatcher in listenerHost.valueDispatchers) {
                    dispatcher.dispatchValue(value)
                }
            }
        }
    }
}
