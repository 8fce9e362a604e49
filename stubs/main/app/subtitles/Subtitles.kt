// Stand-in for media3's subtitle pieces (the app's shrunk build names them so; no served artifact has these names):
// a cue with its times, a serialized sample, and the writer that keeps and writes samples.
package app.subtitles

class CueEntry(val cues: List<Any?>, val startTime: Long, val duration: Long) {
    val endTime: Long get() = startTime + duration
}

class SubtitleSample(val startTime: Long, val bytes: ByteArray)

open class SampleWriter {
    val samples = ArrayList<SubtitleSample>()
    var seekTime = -9223372036854775807L
    val written = ArrayList<SubtitleSample>()

    open fun writeSample(sample: SubtitleSample) {
        written.add(sample)
    }
}
