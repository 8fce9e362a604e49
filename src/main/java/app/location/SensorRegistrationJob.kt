/*
 * Adds a producer channel as a sink on the owner's SensorHub and starts sensor listening when it
 * is the first sink. It then keeps the channel open until it closes, at which point DispatchTask's
 * invoke runs with the owner and sink.
 */
package app.location

import viewport.DispatchTask
import holder.SensorHolder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SensorRegistrationJob(
    private val owner: SensorHolder
) {

    suspend fun run(producer: ProducerScope<*>) {
        val subscriber = ChannelSink(producer)
        val dispatcher = owner.value as SensorHub
        val listeners = dispatcher.sinks
        // The sensors are registered only when the first subscriber arrives.
        if (listeners.isEmpty()) {
            val sensor = dispatcher.sensor
            val sensorManager = dispatcher.sensorManager
            // The primary sensor is used when present, and otherwise both fallback sensors are
            // registered with the hub as listener.
            if (sensor != null) {
                // The sampling period is given in microseconds, so 100000 means one reading every
                // 100 ms.
                sensorManager.registerListener(dispatcher, sensor, 100000)
            } else {
                sensorManager.registerListener(dispatcher, dispatcher.firstFallbackSensor, 100000)
                sensorManager.registerListener(dispatcher, dispatcher.secondFallbackSensor, 100000)
            }
        }
        listeners.add(subscriber)
        producer.awaitClose(DispatchTask(9, owner, subscriber)::invoke)
    }
    
}
