// Stand-in for Mapbox Common's GetLocationCallback (Mapbox is not served): given the last known location, if any.
package com.mapbox.common.location

fun interface GetLocationCallback {
    fun run(location: Location?)
}
