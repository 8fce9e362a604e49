// Stand-in for a bundled Flutter plugin's pigeon message (not served by any registry): the one type of the codec's set 0.
package codec

data class MapMessage(val text: String, val map: Map<String?, String?>?)
