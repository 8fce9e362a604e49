package credential

import android.os.Bundle
import androidx.credentials.CustomCredential

internal open class TypedBundleRequest(type: String, data: Bundle) : CustomCredential(type, data) {
  /**
   * Runs after the CustomCredential constructor, so an empty type is rejected only once the
   * superclass has received it.
   */
  init {
    if (type.isEmpty()) {
      throw IllegalArgumentException("type should not be empty")
    }
  }
}
