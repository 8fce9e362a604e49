// Stand-in for datatransport's event encoder (not served), under the shrunk name the build gives it: the shared
// encoder `a` writes an event's transport name and payload.
package app.support

import java.io.OutputStream

class n_2 {
    fun l(stream: OutputStream, event: q7.e_2) {
        stream.write(event.transportName.toByteArray())
        stream.write(event.payload)
    }

    companion object {
        @JvmField
        val a = n_2()
    }
}
