// Stand-in for the HTTP client's callback executor: runs tasks one after another on a given executor.
package app.concurrent

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val executor: Executor) : Executor {
  private val tasks = ArrayDeque<Runnable>()
  private var active: Runnable? = null

  @Synchronized
  override fun execute(command: Runnable) {
    tasks.add(Runnable {
      try {
        command.run()
      } finally {
        scheduleNext()
      }
    })
    if (active == null) scheduleNext()
  }

  @Synchronized
  private fun scheduleNext() {
    active = tasks.poll()
    active?.let { executor.execute(it) }
  }
}
