// Stand-in for media3's VobsubParser (not served), under the name the build gives it.
package app.data.system

class VobsubParser : subtitles.PlainParser(2) {
    @JvmField var buffer: app.runnables.ParsableByteArray? = null
    @JvmField var scratchBuffer: app.runnables.ParsableByteArray? = null
    @JvmField var cueBuilder: vobsub.VobsubCueBuilder? = null
}
