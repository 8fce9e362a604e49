// Stand-in for Guava's ExecutionSequencer.TaskNonReentrantExecutor (package-private in Guava): the task's state.
package sequencing;

import java.util.concurrent.atomic.AtomicReference;

public class TaskNonReentrantExecutor extends AtomicReference<RunningState> {
  public TaskNonReentrantExecutor() {
    super(RunningState.NOT_RUN);
  }
}
