// Stand-in for media3's ListenerSet holder as the app's shrunk build names it: a listener, its pending event flags,
// and whether it was released.
package app.runnables

class ListenerEntry(@JvmField val listener: Any?) {
  @JvmField var released = false
  @JvmField var needsFinishEvent = false
  @JvmField val flags = HashSet<Int>()
}
