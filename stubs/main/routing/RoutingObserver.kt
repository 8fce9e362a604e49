// Stand-in for media3's audio routing changed listener as the app's shrunk build names it.
package routing

class RoutingObserver(@JvmField val listener: Any?, @JvmField val sinkHolder: Any?, @JvmField val handler: Any?)
