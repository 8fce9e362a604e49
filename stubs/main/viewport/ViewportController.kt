// Stand-in for Mapbox's viewport plugin (Mapbox maps is not served): its camera animations, the running animation and
// its state observers.
package viewport

import android.animation.AnimatorSet
import animation.AnimatorRegistry

class ViewportController(val cameraAnimations: AnimatorRegistry) {
    var runningAnimation: AnimatorSet? = null
    val observers = LinkedHashSet<ViewportStateObserver>()
}
