// Stand-in for Mapbox's camera animations plugin (Mapbox maps is not served): the camera animators registered with it.
package animation

import com.mapbox.maps.plugin.animation.animator.CameraAnimator

class CameraManager : AnimatorRegistry {
    override val animators = LinkedHashSet<CameraAnimator<*>>()
}
