// Stand-in for a list item as the app's shrunk build names it (library not identified): pinned or not, and its order.
package app.items

class ListItem(private val pinned: Boolean, private val info: Info) {
    fun isPinned(): Boolean = pinned

    fun getInfo(): Info = info

    class Info(private val order: Int) {
        fun getOrder(): Int = order
    }
}
