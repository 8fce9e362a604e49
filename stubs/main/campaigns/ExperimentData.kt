// Stand-in for Firebase In-App Messaging's experiment payload (not served).
package campaigns

class ExperimentData(
  private val id: String,
  private val variant: String,
  private val trigger: String,
  private val startMillis: Long,
  private val timeoutMillis: Long,
  private val ttlMillis: Long
) {
  fun experimentId() = id
  fun variantId() = variant
  fun triggerEvent() = trigger
  fun experimentStartTimeMillis() = startMillis
  fun triggerTimeoutMillis() = timeoutMillis
  fun timeToLiveMillis() = ttlMillis
}
