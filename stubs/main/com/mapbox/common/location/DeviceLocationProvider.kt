// Stand-in for Mapbox Common's DeviceLocationProvider (a device service; Mapbox is not served): the last known location
// and the observers of new ones.
package com.mapbox.common.location

import com.mapbox.common.Cancelable

interface DeviceLocationProvider {
    fun getLastLocation(callback: GetLocationCallback): Cancelable?

    fun addLocationObserver(observer: LocationObserver)

    fun removeLocationObserver(observer: LocationObserver)
}
