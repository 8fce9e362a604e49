// Stand-in for Mapbox Common's Location (Mapbox is not served): a fix's position and bearing.
package com.mapbox.common.location

class Location(val latitude: Double, val longitude: Double, val bearing: Double?)
