// Stand-in for a ranked item as the app's shrunk build names it (library not identified): its priority.
package app.ranking

class RankedItem(@JvmField val priority: Int)
