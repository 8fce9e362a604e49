// Stand-in for the Mapbox Flutter plugin's geojson Point mapping (Mapbox is not served): a point travels as a list
// holding its coordinates [longitude, latitude].
package com.mapbox.maps.mapbox_maps.mapping.turf

import com.mapbox.geojson.Point

fun Point.toList(): List<Any?> = listOf(coordinates())

object PointDecoder {
    fun fromList(list: List<Any?>): Point {
        val coordinates = list[0] as List<*>
        return Point.fromLngLat(coordinates[0] as Double, coordinates[1] as Double)
    }
}
