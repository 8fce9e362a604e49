// Stand-in for Play services location's single-update listener (not rebuilt): the first location completes the task.
package location;

import android.location.Location;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationListener {
  public final Object client;
  private final TaskCompletionSource<Object> taskSource;

  public CurrentLocationListener(Object client, TaskCompletionSource<Object> taskSource) {
    this.client = client;
    this.taskSource = taskSource;
  }

  public void onLocation(Location location) {
    taskSource.trySetResult(location);
  }
}
