// Stand-in for a lock holder of a library, as the app's shrunk build names it.
package core

class Monitor(@JvmField val lock: Any)
