// Stand-in for the Mapbox location component's listener host (Mapbox maps is not served): the last point and bearing,
// the dispatchers they go on to, and the nested listeners.
package app.location

import com.mapbox.geojson.Point
import viewport.PointDispatcher
import viewport.ValueDispatcher

class ListenerHost {
    var lastPoint: Point? = null
    var lastBearing: Double? = null
    val pointDispatchers = ArrayList<PointDispatcher>()
    val valueDispatchers = ArrayList<ValueDispatcher>()
    val listeners = ArrayList<ListenerNotifier>()
}
