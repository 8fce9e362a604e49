// Stand-in for androidx.lifecycle's CreationExtras (its map and constructor are internal to that library): the
// extras that a ViewModel factory is given, by key.
package app.viewmodel

abstract class CreationExtras {
    val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    interface Key<T>

    object Empty : CreationExtras()
}
