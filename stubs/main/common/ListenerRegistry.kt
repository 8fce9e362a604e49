// Stand-in for media3's ListenerSet as the app's shrunk build names it (media3 is not served): hands each event to
// every listener until it is released.
package common

import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry {
    private val listeners = CopyOnWriteArrayList<(Int, Any) -> Unit>()
    private var released = false

    fun add(listener: (Int, Any) -> Unit) {
        if (!released) listeners.add(listener)
    }

    fun dispatch(eventFlag: Int, event: Any) {
        if (!released) listeners.forEach { it(eventFlag, event) }
    }

    fun release() {
        released = true
        listeners.clear()
    }
}
