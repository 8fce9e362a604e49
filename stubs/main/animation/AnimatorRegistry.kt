// Stand-in for Mapbox's CameraAnimationsPlugin (Mapbox maps is not served): the camera animators registered with it.
package animation

import com.mapbox.maps.plugin.animation.animator.CameraAnimator

interface AnimatorRegistry {
    val animators: MutableSet<CameraAnimator<*>>
}
