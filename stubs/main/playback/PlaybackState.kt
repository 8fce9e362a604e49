// Stand-in for media3's PlaybackInfo as the app's shrunk build names it.
package playback

import common.MediaTimeline
import source.PeriodId

class PlaybackState(
  @JvmField val timeline: MediaTimeline,
  @JvmField val periodId: PeriodId,
  @JvmField val startPositionUs: Long,
  @JvmField val positionUs: Long
)
