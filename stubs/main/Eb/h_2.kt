// Stand-in for kotlinx.serialization's JSON names check (internal in the library), known only by its shrunk name: a
// descriptor's names are checked when names are decoded case-insensitively or by naming strategy.
package Eb

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json

object h_2 {
  @JvmStatic
  fun g(descriptor: SerialDescriptor, json: Json) {}
}
