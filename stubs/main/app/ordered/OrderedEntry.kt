// Stand-in for an ordered entry as the app's shrunk build names it (library not identified): its descriptor's key.
package app.ordered

class OrderedEntry(@JvmField val descriptor: Descriptor) {
    class Descriptor(@JvmField val sortKey: Comparable<*>?)
}
