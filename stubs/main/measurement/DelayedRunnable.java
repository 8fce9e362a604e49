// Stand-in for Play services measurement's delayed task (not rebuilt): runs the registrar's retry after a delay; with
// no measurement service here the retry leaves the triggers pending.
package measurement;

import android.os.Handler;
import android.os.Looper;

public final class DelayedRunnable implements Runnable {
  private final TriggerRegistrar registrar;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public DelayedRunnable(TriggerRegistrar registrar, MeasurementHost host, int kind) {
    this.registrar = registrar;
  }

  public void schedule(long delayMillis) {
    handler.removeCallbacks(this);
    handler.postDelayed(this, delayMillis);
  }

  @Override
  public void run() {
    registrar.registrationInProgress = false;
  }
}
