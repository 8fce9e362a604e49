// Stand-in for the media player's seek entry as the app's shrunk build names it (no served artifact has this shape).
package media

interface PlayerWrapper {
    fun seekTo(index: Int, positionMs: Long)
}
