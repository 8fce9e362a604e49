// Stand-in for WorkManager's Processor (its worker map is private there): the workers that run, by work id.
package app.workprocess;

import java.util.HashMap;
import java.util.Map;

public final class WorkProcessor {
  public final Object lock = new Object();
  public final Map<String, WorkerRunner> workers = new HashMap<>();

  public WorkerRunner findWorker(String workId) {
    return workers.get(workId);
  }
}
