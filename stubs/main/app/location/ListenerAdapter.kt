// Stand-in for the Mapbox location component's flow collector (Mapbox maps is not served): kind 0 hands each bearing,
// other kinds each point, to the host's dispatchers.
package app.location

import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.FlowCollector
import viewport.PointDispatcher
import viewport.ValueDispatcher

class ListenerAdapter(val host: ListenerHost, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) ValueDispatcher(host, 1).dispatchValue(value as Double)
        else PointDispatcher(host, 1).dispatchPoint(value as Point)
    }
}
