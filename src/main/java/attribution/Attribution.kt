/*
 * Holds one attribution entry: a display title and a link URL, which may be empty.
 */
package attribution

data class Attribution(val title: String, val url: String)
