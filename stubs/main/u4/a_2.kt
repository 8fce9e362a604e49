// Stand-in for datatransport's Priority with its PriorityMapping (not served), under the shrunk name the build gives
// it: `b` gives the priority stored as a number.
package u4

enum class a_2 {
    DEFAULT, VERY_LOW, HIGHEST;

    companion object {
        @JvmStatic
        fun b(value: Int): a_2 = entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
