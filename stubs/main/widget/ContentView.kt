// Stand-in for a content view as the app's shrunk build names it (library not identified).
package widget

interface ContentView {
    fun requestLayout()
}
