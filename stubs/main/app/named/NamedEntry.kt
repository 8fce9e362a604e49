// Stand-in for a named entry as the app's shrunk build names it (library not identified).
package app.named

class NamedEntry(@JvmField val name: String)
