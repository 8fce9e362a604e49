// Stand-in for kotlinx.coroutines' LimitedDispatcher (internal there): runs at most `parallelism` workers of its
// queue on the dispatcher it wraps.
package app.dispatchers;

import app.analytics.TaskRunnable;
import java.util.ArrayDeque;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LimitedTaskDispatcher extends CoroutineDispatcher {
  public final CoroutineDispatcher delegate;
  private final int parallelism;
  private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
  private int running;

  public LimitedTaskDispatcher(CoroutineDispatcher delegate, int parallelism) {
    this.delegate = delegate;
    this.parallelism = parallelism;
  }

  @Override
  public void dispatch(CoroutineContext context, Runnable block) {
    Runnable first;
    synchronized (queue) {
      if (running >= parallelism) {
        queue.add(block);
        return;
      }
      running++;
      first = block;
    }
    delegate.dispatch(this, new TaskRunnable(19, first, this));
  }

  /** The next queued task, or null once the queue is empty (the worker then ends). */
  public Runnable nextTask() {
    synchronized (queue) {
      Runnable next = queue.poll();
      if (next == null) {
        running--;
      }
      return next;
    }
  }
}
