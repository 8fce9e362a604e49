// Stand-in for the measurement service's host (Play services, not served): its worker thread.
package app.analytics

class AnalyticsHost(@JvmField val worker: WorkerThread?) {
  fun ensureReady() {}

  companion object {
    @JvmStatic
    fun checkInitialized(component: Any?) {
      if (component == null) throw IllegalStateException("Component not created")
    }
  }
}
