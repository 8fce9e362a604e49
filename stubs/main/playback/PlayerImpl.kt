// Stand-in for media3's ExoPlayerImpl as the app's shrunk build names it: its pending playback info update state.
package playback

import analytics.EventAction
import common.MediaTimeline
import source.PeriodId

open class PlayerImpl(@JvmField var playbackInfo: PlaybackState) {
  @JvmField var pendingOperationAcks = 0
  @JvmField var pendingDiscontinuityReason = 0
  @JvmField var pendingDiscontinuity = false
  @JvmField var maskingWindowIndex = -1
  @JvmField var maskingWindowPositionMs = 0L
  @JvmField val mediaSourceSnapshots = ArrayList<Snapshot>()
  @JvmField val period = MediaTimeline.Period()
  @JvmField val listeners = ArrayList<Any?>()
  @JvmField val analyticsCollector = AnalyticsCollector()

  fun currentWindowIndexInternal(): Int = if (maskingWindowIndex == -1) 0 else maskingWindowIndex

  /**
   * Only stores the new state and ignores the other arguments, unlike media3, which compares it
   * with the old state and notifies listeners.
   */
  open fun updatePlaybackInfo(state: PlaybackState, timelineChangeReason: Int, positionDiscontinuity: Boolean,
    discontinuityReason: Int, discontinuityWindowStartPositionUs: Long, oldMaskingWindowIndex: Int) {
    playbackInfo = state
  }

  class Snapshot(@JvmField var timeline: MediaTimeline)

  class AnalyticsCollector {
    @JvmField val periodQueue = PeriodQueue()
    @JvmField val events = ArrayList<Any?>()
    @JvmField val listeners = common.ListenerRegistry()

    fun eventTimeFor(periodId: PeriodId?): Any? = periodId

    fun currentEventTime(): Any? = eventTimeFor(periodQueue.playingPeriodId as PeriodId?)

    fun sendEvent(eventTime: Any?, eventFlag: Int, action: EventAction) {
      events.add(eventFlag)
      listeners.dispatch(eventFlag, action)
    }
  }

  class PeriodQueue {
    @JvmField var playingPeriodId: Any? = null
  }
}
