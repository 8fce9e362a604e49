/*
 * Animates the camera bearing, running an optional setup block on itself at construction and
 * building its keyframes as an optimal bearing path.
 */
package evdavia

import com.mapbox.maps.plugin.animation.animator.CameraAnimator
import camera.AnimatorConfig
import camera.AnimatorType
import com.mapbox.maps.util.MathUtils

class BearingAnimator(
  builder: AnimatorConfig,
  animator: (BearingAnimator.() -> Unit)?,
) : CameraAnimator<Any>(Evaluators.bearing, builder) {

  val useBearingPath: Boolean = true

  init {
    animator?.invoke(this)
  }

  override val evaluationType: AnimatorType = AnimatorType.BEARING

  override fun buildPath(startValue: Any): Array<out Any> {
    // With useBearingPath set to true at declaration, this branch runs; startValue and every entry
    // of values must be Doubles for the casts to hold.
    if (useBearingPath) {
      // Start value followed by the targets, turned into the shortest bearing path.
      val path = DoubleArray(values.size + 1) { index ->
        if (index == 0) startValue as Double else (values as Array<Double>)[index - 1]
      }
      return MathUtils.prepareOptimalBearingPath(path).toTypedArray()
    }
    return super.buildPath(startValue)
  }
}
