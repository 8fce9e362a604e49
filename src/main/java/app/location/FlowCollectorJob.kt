/*
 * Collects the given flow into a ListenerAdapter over the host, suspending until the flow ends.
 */
package app.location

import kotlinx.coroutines.flow.Flow

class FlowCollectorJob(
    private val flow: Flow<Any?>,
    private val host: ListenerHost
) {

    suspend fun run() {
        flow.collect(ListenerAdapter(host, 1))
    }

}
