/*
 * Picks the source flow for a tracking mode and emits all its values into the given collector. A
 * null mode emits nothing, SENSOR uses the owner's sensor flow, and LOCATION uses the wrapped
 * flow.
 */
package app.location

import flows.TransformedFlow
import holder.SensorHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import modes.TrackingMode

class ModeSwitchJob(
    private val owner: SensorHolder,
    private val flow: Flow<Any?>
) {

    suspend fun run(collector: FlowCollector<Any?>, mode: TrackingMode?) {
        val flow2: Flow<Any?> = when (mode) {
            null -> emptyFlow()
            TrackingMode.SENSOR -> owner.sensorFlow
            TrackingMode.LOCATION -> TransformedFlow(flow, 1)
        }
        collector.emitAll(flow2)
    }

}
