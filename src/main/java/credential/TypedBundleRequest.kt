package credential

import android.os.Bundle
import request.BundleRequest

internal open class TypedBundleRequest(type: String, data: Bundle) : BundleRequest(type, data) {
  /**
   * Runs after the BundleRequest constructor, so an empty type is rejected only once the
   * superclass has received it.
   */
  init {
    if (type.isEmpty()) {
      throw IllegalArgumentException("type should not be empty")
    }
  }
}
