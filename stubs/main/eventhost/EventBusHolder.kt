// Stand-in for an unidentified library's owner of an event bus, under the name the build gave it.
package eventhost

class EventBusHolder(val eventBus: Any)
