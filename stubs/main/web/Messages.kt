// Stand-in for a bundled Flutter plugin's pigeon messages (not served by any registry): the types of the codec's set 3.
package web

data class ResultMessage(val success: Boolean, val partial: Boolean, val details: Map<String?, String?>)

data class ToggleMessage(val enabled: Boolean)
