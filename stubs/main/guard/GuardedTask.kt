// Stand-in for a guarded task of a bundled library as the app's shrunk build names it (no served artifact has this
// name): what prepares it and the state reset under a lock.
package guard

class GuardedTask(@JvmField val preparer: Any, @JvmField val lockedState: Any)
