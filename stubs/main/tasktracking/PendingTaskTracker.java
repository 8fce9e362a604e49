// Stand-in for Play services' tracker of pending task sources (not rebuilt), as the app's shrunk build names it.
package tasktracking;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashSet;
import java.util.Set;

public final class PendingTaskTracker {
  public final Object lock = new Object();
  public final Set<TaskCompletionSource<?>> pendingSources = new HashSet<>();
}
