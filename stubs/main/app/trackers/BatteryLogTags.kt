// Stand-in for WorkManager's battery tracker log tag.
package app.trackers

object BatteryLogTags {
  const val TAG = "WM-BatteryNotLowTracker"
}
