// Stand-in for Mapbox Common's Cancelable (Mapbox is not served): something running that can be cancelled.
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}
