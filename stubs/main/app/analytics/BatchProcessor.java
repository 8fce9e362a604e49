// Stand-in for Play services' measurement batch processor (not served): tasks that wait for the worker thread, run
// in order and then dropped.
package app.analytics;

import java.util.ArrayList;
import java.util.List;

public final class BatchProcessor {
  public final AnalyticsRuntime runtime;
  public List pendingTasks;

  public BatchProcessor(AnalyticsRuntime runtime) {
    this.runtime = runtime;
  }

  public void checkReady() {
    AnalyticsRuntime.checkInitialized(runtime);
  }

  public PersistedConfig getWorker() {
    return runtime.persistedConfig;
  }

  public void runPendingTasks() {
    List<Runnable> tasks = new ArrayList<Runnable>(pendingTasks);
    pendingTasks.clear();
    for (Runnable task : tasks) {
      task.run();
    }
  }
}
