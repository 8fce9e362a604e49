// Stand-in for Mapbox's camera animation helpers (Mapbox maps is not served): an animator is cancelled and leaves the
// registry.
package animation

import android.animation.ValueAnimator

object AnimatorUtils {
    fun unregisterAnimators(registry: AnimatorRegistry, animator: ValueAnimator) {
        animator.cancel()
        registry.animators.remove(animator)
    }
}
