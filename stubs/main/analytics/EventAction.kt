// Stand-in for media3's analytics event action as the app's shrunk build names it.
package analytics

class EventAction(@JvmField val kind: Int)
