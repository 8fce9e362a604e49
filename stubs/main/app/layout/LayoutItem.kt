// Stand-in for a weighted layout item as the app's shrunk build names it (library not identified).
package app.layout

class LayoutItem(@JvmField val weight: Int)
