// Stand-in for Mapbox Common's LocationObserver (Mapbox is not served): told of new locations, the newest last.
package com.mapbox.common.location

fun interface LocationObserver {
    fun onLocationUpdateReceived(locations: MutableList<Location>)
}
