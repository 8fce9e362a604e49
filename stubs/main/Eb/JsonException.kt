// Stand-in for kotlinx.serialization's JsonException (internal in the library).
package Eb

import kotlinx.serialization.SerializationException

class JsonException(message: String) : SerializationException(message)
