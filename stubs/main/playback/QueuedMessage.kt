// Stand-in for media3's PlayerMessage as the app's shrunk build names it: its target, type and payload.
package playback

class QueuedMessage(@JvmField val target: Target, @JvmField val type: Int, @JvmField val payload: Any?) {
  @JvmField var processed = false

  fun interface Target {
    fun handleMessage(type: Int, payload: Any?)
  }

  fun markAsProcessed(delivered: Boolean) {
    processed = true
  }
}
