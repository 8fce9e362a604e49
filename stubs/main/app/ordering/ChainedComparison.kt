// Stand-in for Guava's ComparisonChain as the app's shrunk build calls it (its forms differ from Guava's): each step
// compares only while all earlier steps were equal.
package app.ordering

class ChainedComparison private constructor(private val value: Int) {
    fun compare(left: Any?, right: Any?, comparator: Comparator<Any?>): ChainedComparison =
        if (value != 0) this else of(comparator.compare(left, right))

    fun compareInt(left: Int, right: Int): ChainedComparison = if (value != 0) this else of(left.compareTo(right))

    fun result(): Int = value

    companion object {
        @JvmField
        val START = ChainedComparison(0)

        internal fun of(result: Int) = ChainedComparison(if (result < 0) -1 else if (result > 0) 1 else 0)
    }
}

/** A chain that starts from a comparison already made. */
object ComparisonStart {
    @JvmStatic
    fun from(result: Int): ChainedComparison = ChainedComparison.of(result)
}
