// Stand-in for WorkManager's SerialExecutorImpl (its lock and scheduleNext are package-private there): runs tasks
// one after another on the executor it wraps.
package app.workqueue;

import app.analytics.TaskRunnable;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class OrderedExecutor implements Executor {
  public final Object lock = new Object();
  private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
  private final Executor executor;
  private Runnable active;

  public OrderedExecutor(Executor executor) {
    this.executor = executor;
  }

  @Override
  public void execute(Runnable command) {
    synchronized (lock) {
      tasks.add(new TaskRunnable(9, this, command));
      if (active == null) {
        scheduleNext();
      }
    }
  }

  public void scheduleNext() {
    active = tasks.poll();
    if (active != null) {
      executor.execute(active);
    }
  }
}
