// Stand-in for WorkManager's WorkInfo as the app's shrunk build names it (state as its ordinal).
package work

import androidx.work.Data
import androidx.work.WorkInfo
import java.util.UUID

class WorkStatus(
  @JvmField val id: UUID,
  @JvmField val state: Int,
  @JvmField val tags: Set<String>,
  @JvmField val outputData: Data,
  @JvmField val progress: Data,
  @JvmField val runAttemptCount: Int,
  @JvmField val generation: Int,
  @JvmField val constraints: Any?,
  @JvmField val initialDelayMillis: Long,
  @JvmField val periodicityInfo: WorkInfo.PeriodicityInfo?,
  @JvmField val nextScheduleTimeMillis: Long,
  @JvmField val stopReason: Int
)
