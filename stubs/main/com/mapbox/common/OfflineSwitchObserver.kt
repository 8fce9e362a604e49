// Stand-in for Mapbox Common's offline switch observer (Mapbox is not served).
package com.mapbox.common

interface OfflineSwitchObserver {
    fun statusChanged(status: Boolean)
}
