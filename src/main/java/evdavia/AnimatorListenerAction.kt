/*
 * Adds or removes one animator listener on a camera animator when invoked, keeping the animator's
 * listeners collection in step with what is attached.
 */
package evdavia

import com.mapbox.maps.plugin.animation.animator.CameraAnimator
import android.animation.Animator
import kotlin.jvm.internal.Lambda

/**
 * Adds (kind 0) or removes (kind 1) an animator listener on [animator].
 */
class AnimatorListenerAction : Lambda<Unit>, () -> Unit {
  val kind: Int
  val listener: Animator.AnimatorListener
  val animator: CameraAnimator<*>

  /**
   * Passing the listener first builds a removal action; passing the animator first builds an add
   * action.
   */
  constructor(
    listener: Animator.AnimatorListener,
    animator: CameraAnimator<*>,
  ) : super(0) {
    kind = 1
    this.listener = listener
    this.animator = animator
  }

  constructor(
    animator: CameraAnimator<*>,
    listener: Animator.AnimatorListener,
  ) : super(0) {
    kind = 0
    this.animator = animator
    this.listener = listener
  }

  override fun invoke() {
    when (kind) {
      0 -> {
        if (animator.listenerTarget != null) {
          CameraAnimator.attachListener(listener, animator)
        }
        animator.listeners.add(listener)
      }
      else -> {
        // Detaching is skipped only when the listener is the animator's listenerTarget, and the
        // collection entry is removed only if present.
        if (listener != animator.listenerTarget) {
          CameraAnimator.detachListener(listener, animator)
        }
        if (animator.listeners.contains(listener)) {
          animator.listeners.remove(listener)
        }
      }
    }
  }
}
