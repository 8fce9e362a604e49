// Stand-in for the measurement service's worker thread (Play services, not served).
package app.analytics

class WorkerThread(private val thread: Thread) {
  fun checkOnThread() {
    if (Thread.currentThread() !== thread) throw IllegalStateException("Call expected from worker thread")
  }
}
