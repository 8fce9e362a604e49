// Stand-in for a renderer as the app's shrunk build names it (library not identified): asked to draw again.
package render

interface Renderer {
    fun refresh()
}
