// Stand-in for Mapbox's MathUtils (Mapbox maps is not served): a path of bearings in which each step turns the short
// way round, e.g. 350 then 10 becomes 350 then 370.
package com.mapbox.maps.util

object MathUtils {
    fun prepareOptimalBearingPath(bearings: DoubleArray): DoubleArray {
        val path = bearings.copyOf()
        for (i in 1 until path.size) {
            while (path[i] - path[i - 1] > 180.0) path[i] -= 360.0
            while (path[i - 1] - path[i] > 180.0) path[i] += 360.0
        }
        return path
    }
}
