// Stand-in for WorkManager's charging tracker log tag.
package app.trackers

object PowerLogTags {
  const val TAG = "WM-BatteryChrgTracker"
}
