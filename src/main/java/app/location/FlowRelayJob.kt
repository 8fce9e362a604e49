/*
 * Follows the owner's tracking mode and forwards the flow that ModeSwitchJob picks for the newest
 * mode to a ListenerAdapter over the host.
 */
package app.location

import holder.SensorHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import modes.TrackingMode

class FlowRelayJob(
    private val owner: SensorHolder,
    private val flow: Flow<Any?>,
    private val host: ListenerHost
) {

    suspend fun run() {
        val modeFlow = owner.modeFlow
        val defaultSource = ModeSwitchJob(owner, flow)
        // transformLatest cancels the previous mode's collection when a new mode arrives, so only
        // the latest source reaches listeners.
        modeFlow.transformLatest<TrackingMode?, Any?> { mode -> defaultSource.run(this, mode) }.collect(
            ListenerAdapter(
                host,
                0
            )
        )
    }

}
