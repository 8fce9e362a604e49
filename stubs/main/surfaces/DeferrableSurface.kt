// Stand-in for CameraX's DeferrableSurface as the app's shrunk build names its members (no served artifact): a
// surface that may not be there yet, and whether it is closed.
package surfaces

import android.view.Surface

open class DeferrableSurface {
  @JvmField val lock = Any()
  @JvmField var closed = false
  @JvmField var surface: Surface? = null
}
