// Stand-in for Play services' location service that removes listeners, as the app's shrunk build names it.
package app.dispatch;

import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface ListenerService {
  void removeListener(l_2 key, boolean enabled, TaskCompletionSource source);
}
