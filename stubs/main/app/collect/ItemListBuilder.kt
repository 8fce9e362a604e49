// Stand-in for Guava's ImmutableList.Builder as the app's shrunk build names it (Guava is not in this build).
package app.collect

class ItemListBuilder {
    val items = ArrayList<Any?>()

    fun add(item: Any?): ItemListBuilder {
        items.add(item)
        return this
    }
}
