// Stand-in for media3's audio sink listener as the app's shrunk build names it (media3 is not in the build).
package media

interface AudioSinkListener {
    fun onReleased()
}
