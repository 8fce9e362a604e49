// Stand-in for Play services' status callback: completes the call's task with the status that the service gives.
package app.dispatch;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback {
  public final TaskCompletionSource<?> source;

  public StatusCallback(TaskCompletionSource<?> source) {
    this.source = source;
  }
}
