// Stand-in for Crashlytics' workers (not served): its background worker.
package app.work;

import java.util.concurrent.ExecutorService;

public final class WorkerGroup {
  public final ExecutorService backgroundWorker;

  public WorkerGroup(ExecutorService backgroundWorker) {
    this.backgroundWorker = backgroundWorker;
  }
}
