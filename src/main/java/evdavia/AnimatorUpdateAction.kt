/*
 * Adds or removes one value update listener on a camera animator when invoked, updating both what
 * is attached and the animator's updateListeners collection.
 */
package evdavia

import com.mapbox.maps.plugin.animation.animator.CameraAnimator
import android.animation.ValueAnimator
import kotlin.jvm.internal.Lambda

/**
 * Adds (kind 0) or removes (kind 1) an update listener on [animator].
 */
class AnimatorUpdateAction : Lambda<Unit>, () -> Unit {
  val kind: Int
  val animateListener: ValueAnimator.AnimatorUpdateListener
  val animator: CameraAnimator<*>

  /**
   * Argument order picks the action: listener first means removal, animator first means adding.
   */
  constructor(
    animateListener: ValueAnimator.AnimatorUpdateListener,
    animator: CameraAnimator<*>,
  ) : super(0) {
    kind = 1
    this.animateListener = animateListener
    this.animator = animator
  }

  constructor(
    animator: CameraAnimator<*>,
    animateListener: ValueAnimator.AnimatorUpdateListener,
  ) : super(0) {
    kind = 0
    this.animator = animator
    this.animateListener = animateListener
  }

  override fun invoke() {
    when (kind) {
      0 -> {
        // Attaching happens only when updateTarget is set, but the listener is recorded in
        // updateListeners either way.
        if (animator.updateTarget != null) {
          CameraAnimator.attachUpdateListener(animateListener, animator)
        }
        animator.updateListeners.add(animateListener)
      }
      else -> {
        if (animateListener != animator.updateTarget) {
          CameraAnimator.detachUpdateListener(animateListener, animator)
        }
        // The contains check makes removing an absent listener a no-op.
        if (animator.updateListeners.contains(animateListener)) {
          animator.updateListeners.remove(animateListener)
        }
      }
    }
  }
}
