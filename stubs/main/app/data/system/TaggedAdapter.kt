// Stand-in for Room's entity insertion adapter of WorkManager's tag table, as the app's shrunk build merges it.
package app.data.system

class TaggedAdapter(@JvmField val database: Any?, @JvmField val kind: Int)
