// Stand-in for a value holder of a library as the app's shrunk build names it.
package state

class StateHolder(@JvmField var current: Any?)
