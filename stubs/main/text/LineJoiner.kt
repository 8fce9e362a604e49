// Stand-in for Guava's Joiner as the app's shrunk build names it (the call differs from the served one): lines joined
// by a separator.
package text

class LineJoiner(private val separator: String) {
    fun join(lines: List<*>): String = lines.joinToString(separator)
}
