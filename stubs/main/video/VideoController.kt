// Stand-in for a video controller as the app's shrunk build names it (library not identified).
package video

interface VideoController {
    fun stop()
}
