// Stand-in for a Flutter media plugin's player instance API as the app's shrunk build names it (no served artifact
// has it): the calls its message handler serves.
package channel

interface SessionApi {
    val player: Any
    val sessionInfo: Any?

    fun setTimeouts(first: Long, second: Long)

    fun setEnabled(enabled: Boolean)

    fun setVolume(volume: Double)

    fun setSpeed(speed: Double)
}
