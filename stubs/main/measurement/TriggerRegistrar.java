// Stand-in for Play services measurement's trigger registrar (not rebuilt): triggers waiting to be registered, the
// retry delay and the retry task.
package measurement;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class TriggerRegistrar {
  public final Object host;
  public boolean registrationInProgress;
  public int retryDelaySeconds = 1;
  public DelayedRunnable retryTask;
  private final List<PendingTrigger> pending = new ArrayList<>();

  public TriggerRegistrar(MeasurementHost host) {
    this.host = host;
  }

  public void checkOnWorkerThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("Unexpected call on client side");
    }
  }

  public List<PendingTrigger> pendingTriggers() {
    return pending;
  }
}
