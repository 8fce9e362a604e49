// Stand-in for a Mapbox location component flow operator (Mapbox maps is not served): kind 1 gives each location's
// bearing, skipping locations without one; other kinds pass values on.
package flows

import com.mapbox.common.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformedFlow(val flow: Flow<Any?>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            if (kind != 1) collector.emit(value) else (value as Location).bearing?.let { collector.emit(it) }
        }
    }
}
