// Stand-in for a Mapbox location component update lambda, under the name the build gave it: a value of the owner's
// flows reaches the host's dispatchers, a bearing as a bearing and any other value as a point.
package updaters

import app.location.ListenerHost
import com.mapbox.geojson.Point
import holder.SensorHolder
import viewport.PointDispatcher
import viewport.ValueDispatcher

class HostUpdater(val kind: Int, val host: ListenerHost, val owner: SensorHolder) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is Double) ValueDispatcher(host, 1).dispatchValue(value) else PointDispatcher(host, 1).dispatchPoint(value as Point)
    }
}
