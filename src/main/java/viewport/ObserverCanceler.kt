/*
 * Removes a viewport state observer from a camera controller or a viewport controller, or passes
 * the map and cancelable to MapboxMap.w, depending on kind.
 */
package viewport

import com.mapbox.common.Cancelable
import com.mapbox.maps.MapboxMap

/**
 * Detaches an observer from its owner when cancelled; the owner type is selected by [kind].
 */
class ObserverCanceler(val kind: Int, val target: Any?, val observer: Any?) : Cancelable {

    override fun cancel() {
        when (kind) {
            0 -> {
                val cameraController = target as CameraController
                cameraController.observers.remove(observer as ViewportStateObserver)
                // Only the camera controller gets this hook, and it is called even when the
                // observer was not in the list.
                cameraController.onObserverRemoved()
            }
            1 -> {
                val viewportController = target as ViewportController
                viewportController.observers.remove(observer as ViewportStateObserver)
            }
            else -> MapboxMap.w(target as MapboxMap, observer as Cancelable)
        }
    }
}
