// Stand-in for a Play services location callback binder, under the name the build gave it: the kind of result it
// carries and the task source that the result completes.
package dispatch;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultCallback extends Binder {
  public final int kind;
  public final TaskCompletionSource taskSource;

  public ResultCallback(int kind, TaskCompletionSource taskSource) {
    this.kind = kind;
    this.taskSource = taskSource;
  }
}
