// Stand-in for an overlay view as the app's shrunk build names it (library not identified): its handler, the items it
// waits to show, and its two layers.
package overlay

import android.os.Handler
import android.os.Looper

class OverlayView(@JvmField val primaryLayer: Any, @JvmField val secondaryLayer: Any) {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val pendingItems = ArrayList<Any>()
    @JvmField val attached = HashSet<Any>(listOf(primaryLayer, secondaryLayer))

    fun detach(layer: Any) {
        attached.remove(layer)
    }
}
