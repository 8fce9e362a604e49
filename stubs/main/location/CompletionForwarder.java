// Stand-in for Play services location's task forwarder (not rebuilt): a failed registration fails the caller's task.
package location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionForwarder implements OnCompleteListener<Object> {
  private final TaskCompletionSource<Object> taskSource;

  public CompletionForwarder(TaskCompletionSource<Object> taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public void onComplete(Task<Object> task) {
    if (!task.isSuccessful() && task.getException() != null) {
      taskSource.trySetException(task.getException());
    }
  }
}
