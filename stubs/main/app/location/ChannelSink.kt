// Stand-in for the Mapbox compass engine's subscriber (Mapbox maps is not served): the producer that bearings go to.
package app.location

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

class ChannelSink(val producer: ProducerScope<*>) {
    @Suppress("UNCHECKED_CAST")
    fun send(bearing: Double) {
        (producer as SendChannel<Double>).trySend(bearing)
    }
}
