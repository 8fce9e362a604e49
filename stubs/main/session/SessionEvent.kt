// Stand-in for a playback session event of a bundled library as the app's shrunk build names it.
package session

class SessionEvent(@JvmField val type: Int)
