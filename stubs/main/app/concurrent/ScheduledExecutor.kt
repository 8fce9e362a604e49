// Stand-in for the HTTP client's retry scheduler: runs a task after a delay in seconds.
package app.concurrent

import android.os.Handler
import android.os.Looper

class ScheduledExecutor(private val handler: Handler = Handler(Looper.getMainLooper())) {
  fun schedule(delaySeconds: Double, task: Runnable) {
    handler.postDelayed(task, (delaySeconds * 1000).toLong())
  }
}
