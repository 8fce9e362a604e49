// Stand-in for the app's shrunk build's helper bag named Futures (no served artifact has this name): Cap'n Proto
// pointer resolution for readers, and a wrap of a combined future.
package util

import concurrency.SurfaceFuture
import org.capnproto.StructSize
import serialization.ValueParent
import serialization.ValueSource

object Futures {
  class Pointer(@JvmField val word: Long, @JvmField val position: Int, @JvmField val source: Any?)

  /** The pointer's target within its own segment (far pointers are not followed by this stand-in). */
  @JvmStatic
  fun getPointer(target: Int, word: Long, segment: ValueSource) = Pointer(word, target, segment)

  @JvmStatic
  fun fromFuture(future: Any?) = SurfaceFuture(future)

  /** Building structs is not part of this stand-in (no caller in the tree builds through it). */
  @JvmStatic
  fun readField(factory: Any, index: Int, parent: ValueParent, size: StructSize): Any? =
    throw UnsupportedOperationException("struct building")

  @JvmStatic
  fun readList(factory: Any, index: Int, parent: ValueParent, size: StructSize): Any? =
    throw UnsupportedOperationException("struct building")
}
