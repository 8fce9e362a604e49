// Stand-in for a merged location-callback registration of the app's shrunk build: the listener holder and its task.
package app.data.system

class TaggedHandler(@JvmField val kind: Int, @JvmField val holder: Any?, @JvmField val taskSource: Any?)
