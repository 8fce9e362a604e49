// Stand-in for CardView's shadow padding as the app's shrunk build names it: shadow size, plus room for the corner
// when asked.
package card

object ShadowPadding {
  private val COS_45 = Math.cos(Math.toRadians(45.0))

  @JvmStatic
  fun horizontal(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
    if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

  @JvmStatic
  fun vertical(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
    if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
