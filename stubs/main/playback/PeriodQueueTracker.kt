// Stand-in for media3's analytics period-queue tracker as the app's shrunk build names it (media3 is not in the
// build): the queued periods, the playing, reading and current one, and the timelines it was last given.
package playback

import source.PeriodId
import timeline.TimelinePeriod

class PeriodQueueTracker {
    @JvmField var queue: List<*> = emptyList<Any?>()
    @JvmField var playingPeriod: PeriodId? = null
    @JvmField var readingPeriod: PeriodId? = null
    @JvmField var currentPeriod: PeriodId? = null
    @JvmField var period: TimelinePeriod? = TimelinePeriod()
    @JvmField var timeline: Any? = null

    fun updateTimelines(timeline: Any?) {
        this.timeline = timeline
    }

    companion object {
        @JvmStatic
        fun findCurrentPeriod(player: TrackedPlayer, queue: List<*>?, playingPeriod: PeriodId?, period: TimelinePeriod?): PeriodId? =
            if (queue.isNullOrEmpty()) null else playingPeriod ?: queue[0] as PeriodId?
    }
}

interface TrackedPlayer {
    fun currentTimeline(): Any?
}
