// Stand-in for media3's component listener as the app's shrunk build names it.
package bridges

class EventForwarder(@JvmField val listener: Any?)
