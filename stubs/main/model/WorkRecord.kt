// Stand-in for WorkManager's WorkSpec constants as the app's shrunk build names them.
package model

object WorkRecord {
  const val DEFAULT_COUNT = -1
}
