// Stand-in for WorkManager's next run time rule as the app's shrunk build names it; hands on to WorkManager's own.
package model

import androidx.work.BackoffPolicy
import androidx.work.impl.model.WorkSpec

object RunTimeCalculator {
  @JvmStatic
  fun calculateNextRunTime(isBackedOff: Boolean, runAttemptCount: Int, backoffPolicy: BackoffPolicy, backoffDelayDuration: Long,
    lastEnqueueTime: Long, periodCount: Int, isPeriodic: Boolean, initialDelay: Long, flexDuration: Long,
    intervalDuration: Long, nextScheduleTimeOverride: Long): Long =
    WorkSpec.calculateNextRunTime(isBackedOff, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
      periodCount, isPeriodic, initialDelay, flexDuration, intervalDuration, nextScheduleTimeOverride)
}
