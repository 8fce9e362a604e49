/*
 * Animates the camera center between points, by default with the center evaluator, and runs an
 * optional setup block on itself after construction. Its keyframes are built so that each point is
 * interpolated against the one that follows it.
 */
package evdavia

import com.mapbox.maps.plugin.animation.animator.CameraAnimator
import android.animation.TypeEvaluator
import camera.AnimatorConfig
import camera.AnimatorType
import camera.AnimatorUtils
import com.mapbox.geojson.Point

class CenterAnimator(
  evaluator: TypeEvaluator<*>,
  builder: AnimatorConfig,
  animator: (CenterAnimator.() -> Unit)?,
) : CameraAnimator<Any>(evaluator, builder) {

  constructor(
    builder: AnimatorConfig,
    animator: (CenterAnimator.() -> Unit)?,
  ) : this(Evaluators.center, builder, animator)

  val useCenterPath: Boolean = true

  init {
    animator?.invoke(this)
  }

  override val evaluationType: AnimatorType = AnimatorType.CENTER

  override fun buildPath(startValue: Any): Array<out Any> {
    if (useCenterPath) {
      val startPoint = startValue as Point

      // The start point is prepended to the targets and each point is normalized; reversing lets
      // the loop begin from the final target.
      val normalizedPath = (listOf(startPoint) + values)
        .map { AnimatorUtils.normalize(it as Point) }
        .asReversed()

      // Walk the path from the end, interpolating each point against the previous result.
      val processedPath = arrayListOf<Point>()
      for (p in normalizedPath) {
        when {
          processedPath.isEmpty() -> {
            processedPath.add(p)
          }
          else -> {
            // For the path [A, B, C], the loop keeps C, adds B' as interpolate(B, C), then adds
            // interpolate(A, B'), and the result is reversed back to start-first order.
            processedPath.add(
              AnimatorUtils.interpolate(p, processedPath.last())
            )
          }
        }
      }

      return processedPath.asReversed().toTypedArray()
    }
    return super.buildPath(startValue)
  }
}
