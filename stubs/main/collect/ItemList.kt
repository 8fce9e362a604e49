// Stand-in for a list of cues as the app's shrunk build names it.
package collect

class ItemList(private val items: List<Any?>) : Iterable<Any?> {
  fun size(): Int = items.size

  override fun iterator(): Iterator<Any?> = items.iterator()
}
