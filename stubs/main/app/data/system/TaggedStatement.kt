// Stand-in for Room's shared statement of WorkManager's tag table, as the app's shrunk build merges it.
package app.data.system

class TaggedStatement(@JvmField val database: Any?, @JvmField val kind: Int)
