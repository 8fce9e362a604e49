// Stand-in for kotlinx.serialization's JSON element marker (internal in the library), known only by its shrunk name:
// whether an element read was null and unmarked.
package Eb

class f_2 {
  @JvmField var b: Boolean = false
}
