// Stand-in for Firebase A/B Testing's experiment (not served).
package abt

import java.util.Date

class ExperimentInfo(
  @JvmField val experimentId: String,
  @JvmField val variantId: String,
  @JvmField val triggerEvent: String,
  @JvmField val startTime: Date,
  @JvmField val triggerTimeoutMillis: Long,
  @JvmField val timeToLiveMillis: Long
)
