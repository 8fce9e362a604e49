// Stand-in for Cap'n Proto's segment builder as the app's shrunk build names it: the segment a struct is
// written into.
package serialization

open class ValueParent
