// Stand-in for a Guava AbstractFuture internal (listener, waiter or future slot) as the app's shrunk build names
// it (no served artifact has this name).
package concurrency

open class SlotRef
