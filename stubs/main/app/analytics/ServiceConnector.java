// Stand-in for Play services' measurement service connector (not served): the bound service, if any, and its idle
// and retry state. Play services is not on this machine, so nothing binds here.
package app.analytics;

import android.content.ComponentName;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceConnector {
  public MeasurementServiceApi service;
  public final Object runtime;
  public ScheduledExecutorService retryExecutor;
  public long lastActivityMs;
  public int failedConnections;

  public ServiceConnector(AnalyticsRuntime runtime) {
    this.runtime = runtime;
  }

  public void resetIdleTimeout() {
    lastActivityMs = System.currentTimeMillis();
  }

  public void handleConnectionFailed() {
    service = null;
    failedConnections++;
  }

  public void onServiceDisconnected(ComponentName name) {
    service = null;
  }
}
