// Stand-in for sqflite's SqlCommand as the app's shrunk build names it (no served artifact has this name): a
// statement and its arguments.
package sql

class SqlQuery(@JvmField val sql: String?, @JvmField val arguments: List<*>?)
