// Stand-in for WorkManager's storage tracker log tag.
package app.trackers

object StorageLogTags {
  const val TAG = "WM-StorageNotLowTracker"
}
