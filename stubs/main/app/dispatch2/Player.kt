// Stand-in for the media player as the app's shrunk build names it (no served artifact has this shape): the calls a
// player session makes on it.
package app.dispatch2

interface Player {
    val playbackPosition: Int
    val duration: Long
    val track: Any?

    fun prepare()

    fun setOption(option: Int, enabled: Boolean)
}
