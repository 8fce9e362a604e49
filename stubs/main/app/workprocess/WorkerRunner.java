// Stand-in for WorkManager's WorkerWrapper (internal there): the spec of the work it runs.
package app.workprocess;

import androidx.work.impl.model.WorkSpec;

public final class WorkerRunner {
  public final WorkSpec spec;

  public WorkerRunner(WorkSpec spec) {
    this.spec = spec;
  }
}
