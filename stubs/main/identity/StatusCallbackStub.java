// Stand-in for Play services Identity's status callback binder (a sign-in service, not rebuilt): the task its status
// completes.
package identity;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class StatusCallbackStub extends Binder {
  public final IdentityApi api;
  public final TaskCompletionSource<Object> taskSource;

  public StatusCallbackStub(int kind, IdentityApi api, TaskCompletionSource<Object> taskSource) {
    this.api = api;
    this.taskSource = taskSource;
  }
}
