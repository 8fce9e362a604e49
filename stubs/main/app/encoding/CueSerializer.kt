// Stand-in for media3's cue encoder (the app's shrunk build names it so; no served artifact has this name): the
// duration and each cue's text, one line each.
package app.encoding

object CueSerializer {
    fun encode(duration: Long, cues: List<Any?>): ByteArray =
        (listOf(duration.toString()) + cues.map { it.toString() }).joinToString("\n").toByteArray()
}
