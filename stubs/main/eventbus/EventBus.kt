// Stand-in for an unidentified library's event bus, under the name the build gave it: the listeners it holds.
package eventbus

import listeners.EventListener2

class EventBus {
    val listeners = LinkedHashSet<EventListener2>()

    fun removeListener(listener: EventListener2) {
        listeners.remove(listener)
    }
}
