// Stand-in for media3's DefaultTrackSelector track infos (private there; media3 is not served): the fields that the
// selection orderings of app.shared.KeyComparator read, each candidate ordered by its own score.
package app.selection

open class TrackCandidate(@JvmField val rank: Int)

class VideoCandidate(
    @JvmField val withinLimits: Boolean,
    @JvmField val supported: Boolean,
    @JvmField val parameters: Any,
    @JvmField val bitrate: Int,
    @JvmField val pixelCount: Int,
) {
    companion object {
        /** A candidate within the limits is better; then the one with more pixels. */
        @JvmStatic
        fun compareQuality(left: VideoCandidate, right: VideoCandidate): Int =
            if (left.withinLimits != right.withinLimits) left.withinLimits.compareTo(right.withinLimits)
            else left.pixelCount.compareTo(right.pixelCount)
    }
}

class AudioCandidate(@JvmField val score: Int) : Comparable<AudioCandidate> {
    fun compareWith(other: AudioCandidate): Int = score.compareTo(other.score)

    override fun compareTo(other: AudioCandidate): Int = compareWith(other)
}

class TextCandidate(@JvmField val score: Int) {
    fun compareWith(other: TextCandidate): Int = score.compareTo(other.score)
}
