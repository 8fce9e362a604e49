// Stand-in for a sortable entry as the app's shrunk build names it (library not identified): rank, then label.
package app.entries

class SortableEntry(@JvmField val rank: Int, @JvmField val label: String)
