// Stand-in for a node of a model tree as the app's shrunk build names it (library not identified; no served artifact).
package app.model

interface ModelNode

/** A node with a name, which the default ordering of app.shared.KeyComparator sorts by. */
open class NamedNode(@JvmField val name: String) : ModelNode
