// Stand-in for datatransport's event encoder (not served): the shared
// encoder `INSTANCE` writes an event's transport name and payload.
package app.support

import java.io.OutputStream

class EventEncoder {
    fun encode(stream: OutputStream, event: q7.EventInternal) {
        stream.write(event.transportName.toByteArray())
        stream.write(event.payload)
    }

    companion object {
        @JvmField
        val INSTANCE = EventEncoder()
    }
}
