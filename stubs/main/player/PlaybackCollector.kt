// Stand-in for media3's analytics collector as the app's shrunk build names it (media3 is not in the build): the
// player and its period-queue tracker.
package player

import playback.PeriodQueueTracker
import playback.TrackedPlayer

class PlaybackCollector(@JvmField val analytics: Analytics) {
    class Analytics(@JvmField val player: TrackedPlayer, @JvmField val queueTracker: PeriodQueueTracker)
}
