// Stand-in for media3's NetworkTypeObserver as the app's shrunk build names it: the current network type, found on its
// executor.
package app.runnables

import java.util.concurrent.Executor

class NetworkTypeTracker(@JvmField val executor: Executor) {
  @JvmField var networkType = 0

  fun updateNetworkType(type: Int) {
    networkType = type
  }
}
