// Stand-in for a library's record as the app's shrunk build names it.
package records

class DataRecord(@JvmField val data: Any?)
