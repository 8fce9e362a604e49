// Stand-in for the Flutter embedding's serial task queue as the app's shrunk build names it (no served artifact has this name): tasks run one at a time on an executor.
package executors;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConcurrentExecutor {
  public final Executor executor;
  public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
  public final AtomicBoolean running = new AtomicBoolean(false);

  public ConcurrentExecutor(Executor executor) {
    this.executor = executor;
  }
}
