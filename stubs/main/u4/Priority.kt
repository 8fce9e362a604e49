// Stand-in for datatransport's Priority with its PriorityMapping (not served):
// `fromValue` gives the priority stored as a number.
package u4

enum class Priority {
    DEFAULT, VERY_LOW, HIGHEST;

    companion object {
        @JvmStatic
        fun fromValue(value: Int): Priority = entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
