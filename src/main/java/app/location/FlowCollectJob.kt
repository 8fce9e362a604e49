/*
 * Collects the given flow with a FunctionCollector that wraps a HostUpdater built from the host
 * and owner, suspending until the flow completes.
 */
package app.location

import collectors.FunctionCollector
import holder.SensorHolder
import kotlinx.coroutines.flow.Flow
import updaters.HostUpdater

class FlowCollectJob(
    private val owner: SensorHolder,
    private val flow: Flow<Any?>,
    private val host: ListenerHost
) {

    suspend fun run() {
        val updater = HostUpdater(4, host, owner)
        val collector = FunctionCollector(updater, 4)
        flow.collect(collector)
    }

}
