// Stand-in for WorkManager's constraint trackers (charging, battery, storage) as the app's shrunk build names them.
package app.trackers

class PowerStateTracker(@JvmField val trackerKind: Int) {
  @JvmField var state: Boolean? = null

  fun updateState(newState: Boolean) {
    state = newState
  }
}
