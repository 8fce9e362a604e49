// Stand-in for Mapbox's MapboxMap (a renderer, not rebuilt; Mapbox maps is not served): the subscriptions it keeps,
// and the body that the app's shrunk build names `w`, which cancels one and lets it go.
package com.mapbox.maps

import com.mapbox.common.Cancelable

class MapboxMap {
    val subscriptions = LinkedHashSet<Cancelable>()

    companion object {
        @JvmStatic
        fun w(map: MapboxMap, cancelable: Cancelable) {
            map.subscriptions.remove(cancelable)
            cancelable.cancel()
        }
    }
}
