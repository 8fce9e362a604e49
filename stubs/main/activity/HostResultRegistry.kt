// Stand-in for androidx.activity's ActivityResultRegistry as the app's shrunk build names it: callbacks and results by
// request code and key.
package activity

import android.content.Intent
import android.os.Bundle

class HostResultRegistry {
  @JvmField val requestCodeToKey = HashMap<Int, String>()
  @JvmField val keyToCallback = HashMap<String, CallbackEntry>()
  @JvmField val pendingResults = Bundle()
  @JvmField val parsedPendingResults = HashMap<String, Any?>()
  @JvmField val launchedKeys = ArrayList<String>()

  // A result for a key with a launched callback goes to it; otherwise it waits until one registers.
  fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    val key = requestCodeToKey[requestCode] ?: return false
    val callback = keyToCallback[key]?.callback
    if (callback != null && launchedKeys.remove(key)) {
      callback.onActivityResult(resultCode to data)
    } else {
      parsedPendingResults.remove(key)
      pendingResults.putParcelable(key, data)
    }
    return true
  }

  class CallbackEntry(@JvmField val callback: ResultCallback?)

  fun interface ResultCallback {
    fun onActivityResult(result: Any?)
  }
}
