// Stand-in for Play services' measurement session manager internals: its service and thread checks.
package measurement;

import android.os.Looper;

public class SessionController {
  public final Object service;
  private boolean initialized;

  public SessionController(Object service) {
    this.service = service;
  }

  public void initialize() {
    initialized = true;
  }

  public void checkOnWorkerThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("Call expected from worker thread");
    }
  }

  public void checkInitialized() {
    if (!initialized) {
      throw new IllegalStateException("Not initialized");
    }
  }
}
