// Stand-in for kotlinx.serialization's JsonElementMarker (internal in the library):
// whether an element read was null and unmarked.
package Eb

class JsonElementMarker {
  @JvmField var isUnmarkedNull: Boolean = false
}
