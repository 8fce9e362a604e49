// Stand-in for the Mapbox camera animations plugin's hook-up of an animator on the animator thread (Mapbox maps is not
// served): the renderer's camera is not rebuilt, so there is nothing to hook the animator to.
package animation

import com.mapbox.maps.plugin.animation.animator.CameraAnimator

class CameraTask(val animator: CameraAnimator<*>, val manager: CameraManager) : Runnable {
    override fun run() {}
}
