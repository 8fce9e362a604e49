// Stand-in for Play services' status callback binder, under the name the build gave it: the task source that the
// status completes.
package dispatch;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class StatusCallback extends Binder {
  public final Object listener;
  public final TaskCompletionSource taskSource;

  public StatusCallback(Object listener, TaskCompletionSource taskSource) {
    this.listener = listener;
    this.taskSource = taskSource;
  }
}
