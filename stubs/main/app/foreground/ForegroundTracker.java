// Stand-in for WorkManager's SystemForegroundDispatcher (its fields are private there): the work it tracks while it
// runs in the foreground, and the constraint jobs that watch it.
package app.foreground;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import app.workprocess.WorkProcessor;
import java.util.HashMap;
import java.util.Map;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

public final class ForegroundTracker implements OnConstraintsStateChangedListener {
  public final WorkManagerHandle workManager;
  public final Object lock = new Object();
  public final Map<WorkGenerationalId, WorkSpec> specs = new HashMap<>();
  public final Map<WorkGenerationalId, Job> jobs = new HashMap<>();
  public final WorkConstraintsTracker constraintsTracker;
  public final TaskExecutorHandle taskExecutor;

  public ForegroundTracker(WorkProcessor processor, WorkConstraintsTracker constraintsTracker, CoroutineDispatcher dispatcher) {
    this.workManager = new WorkManagerHandle(processor);
    this.constraintsTracker = constraintsTracker;
    this.taskExecutor = new TaskExecutorHandle(dispatcher);
  }

  /** Work whose constraints no longer hold stops being tracked. */
  @Override
  public void onConstraintsStateChanged(WorkSpec spec, ConstraintsState state) {
    // Here unmet constraints only drop the spec from the map, while WorkManager's dispatcher asks
    // WorkManager to stop that foreground work.
    if (state instanceof ConstraintsState.ConstraintsNotMet) {
      synchronized (lock) {
        specs.remove(androidx.work.impl.model.WorkSpecKt.generationalId(spec));
      }
    }
  }

  public static final class WorkManagerHandle {
    public final WorkProcessor processor;

    WorkManagerHandle(WorkProcessor processor) {
      this.processor = processor;
    }
  }

  public static final class TaskExecutorHandle {
    public final CoroutineDispatcher dispatcher;

    TaskExecutorHandle(CoroutineDispatcher dispatcher) {
      this.dispatcher = dispatcher;
    }
  }
}
