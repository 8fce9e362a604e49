// Stand-in for an unidentified library's owner of an observer registry, under the name the build gave it: the
// observers, guarded by one lock, and what happens when the last one leaves.
package observing

class ObserverHolder(val registry: Registry) {
    open class Registry {
        val lock = Any()
        val observers = LinkedHashSet<Observer>()

        open fun onAllObserversRemoved() {}
    }
}
