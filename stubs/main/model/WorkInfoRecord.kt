// Stand-in for WorkManager's WorkSpec.WorkInfoPojo as the app's shrunk build names it (state as its ordinal).
package model

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkRequest

class WorkInfoRecord(@JvmField val id: String, @JvmField val state: Int) {
  @JvmField var output: Data = Data.EMPTY
  @JvmField var progress: List<Data> = emptyList()
  @JvmField var tags: List<String> = emptyList()
  @JvmField var initialDelay = 0L
  @JvmField var intervalDuration = 0L
  @JvmField var flexDuration = 0L
  /**
   * Untyped and null here, unlike WorkManager's WorkInfoPojo, where constraints is a non-null
   * Constraints value.
   */
  @JvmField var constraints: Any? = null
  @JvmField var runAttemptCount = 0
  @JvmField var backoffPolicy = BackoffPolicy.EXPONENTIAL
  @JvmField var backoffDelay = WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS
  @JvmField var lastEnqueueTime = 0L
  @JvmField var periodCount = 0
  @JvmField var generation = 0
  @JvmField var nextScheduleOverride = Long.MAX_VALUE
  @JvmField var stopReason = WorkInfo.STOP_REASON_NOT_STOPPED
}
