// Stand-in for CardView's rounded rectangle background as the app's shrunk build names it.
package card

import android.graphics.Rect

open class RoundedBackground {
  @JvmField var radius = 0f
  @JvmField var elevation = 0f
  @JvmField var useCompatPadding = false
  @JvmField var preventCornerOverlap = false
  @JvmField var bounds: Rect? = null
  @JvmField var invalidated = false

  fun updateBounds(bounds: Rect?) {
    this.bounds = bounds
  }

  fun invalidateSelf() {
    invalidated = true
  }
}
