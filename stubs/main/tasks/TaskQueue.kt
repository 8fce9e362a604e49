// Stand-in for a serial task queue as the app's shrunk build names it: runs the next task when one ends.
package tasks

import java.util.ArrayDeque
import java.util.concurrent.Executor

class TaskQueue(private val executor: Executor) {
  private val tasks = ArrayDeque<Runnable>()

  @Synchronized
  fun add(task: Runnable) {
    tasks.add(task)
  }

  @Synchronized
  fun scheduleNext() {
    tasks.poll()?.let { executor.execute(app.runnables.ActionTask(29, this, it)) }
  }
}
