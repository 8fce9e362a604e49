// Stand-in for the Mapbox camera animators' point helpers (Mapbox maps is not served): longitudes wrapped into
// [-180, 180), and a point moved by whole turns to lie within half a turn of the point before it.
package camera

import com.mapbox.geojson.Point

object AnimatorUtils {
    fun normalize(point: Point): Point =
        Point.fromLngLat(wrap(point.longitude()), point.latitude())

    fun interpolate(point: Point, next: Point): Point {
        var longitude = point.longitude()
        while (longitude - next.longitude() > 180.0) longitude -= 360.0
        while (next.longitude() - longitude > 180.0) longitude += 360.0
        return Point.fromLngLat(longitude, point.latitude())
    }

    private fun wrap(longitude: Double): Double = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
}
