// Stand-in for firebase-common's scheduled work as the app's shrunk build names it (no served artifact has this name).
package scheduling

class ScheduledWork<T>(@JvmField val future: Any)
