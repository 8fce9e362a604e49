// Stand-in for kotlinx.serialization's JSON exception (internal in the library), known only by its shrunk name.
package Eb

import kotlinx.serialization.SerializationException

class g_2(message: String) : SerializationException(message)
