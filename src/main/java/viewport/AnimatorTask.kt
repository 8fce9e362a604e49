/*
 * Works as a no-argument callback: kind 0 cancels the animator set and removes each child from the
 * controller's camera animation registry, while any other kind starts the set and stores it as the
 * controller's running animation.
 */
package viewport

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import animation.AnimatorRegistry
import animation.AnimatorUtils

/**
 * Cancels and unregisters (kind 0) or starts and records the given [animatorSet] on the [viewportController].
 */
class AnimatorTask(val animatorSet: AnimatorSet, val viewportController: ViewportController, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val animatorSet = this.animatorSet
                animatorSet.cancel()
                for (animator in animatorSet.childAnimations) {
                    // Each pass casts cameraAnimations to AnimatorRegistry and each child to
                    // ValueAnimator, so a child of another type throws ClassCastException.
                    val registry = viewportController.cameraAnimations as AnimatorRegistry
                    AnimatorUtils.unregisterAnimators(registry, animator as ValueAnimator)
                }
                Unit
            }
            else -> {
                val animatorSet = this.animatorSet
                animatorSet.start()
                viewportController.runningAnimation = animatorSet
                Unit
            }
        }
    }
}
