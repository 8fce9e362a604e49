// Stand-in for Mapbox's CameraAnimator (Mapbox maps is not served): a ValueAnimator over one camera property that
// keeps its targets, its own listeners and the listeners that users add; it draws nothing.
package com.mapbox.maps.plugin.animation.animator

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import camera.AnimatorConfig
import camera.AnimatorType

abstract class CameraAnimator<out T>(evaluator: TypeEvaluator<*>, options: AnimatorConfig) : ValueAnimator() {
    @get:JvmName("getTargets")
    val values: Array<out Any> = options.targets
    var listenerTarget: Animator.AnimatorListener? = null
    @get:JvmName("getUserListeners")
    val listeners = ArrayList<Animator.AnimatorListener>()
    var updateTarget: AnimatorUpdateListener? = null
    val updateListeners = ArrayList<AnimatorUpdateListener>()

    abstract val evaluationType: AnimatorType

    init {
        setEvaluator(evaluator)
    }

    /** The values the animation runs through: the start value, then the targets. */
    open fun buildPath(startValue: Any): Array<out Any> = arrayOf(startValue, *values)

    companion object {
        @JvmStatic
        fun attachListener(listener: Animator.AnimatorListener, animator: CameraAnimator<*>) = animator.addListener(listener)

        @JvmStatic
        fun detachListener(listener: Animator.AnimatorListener, animator: CameraAnimator<*>) = animator.removeListener(listener)

        @JvmStatic
        fun attachUpdateListener(listener: AnimatorUpdateListener, animator: CameraAnimator<*>) = animator.addUpdateListener(listener)

        @JvmStatic
        fun detachUpdateListener(listener: AnimatorUpdateListener, animator: CameraAnimator<*>) = animator.removeUpdateListener(listener)
    }
}
