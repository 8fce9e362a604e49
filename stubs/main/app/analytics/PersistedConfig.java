// Stand-in for Play services' measurement persisted config internals: the runtime's preferences, the sampled
// error log kept there, and the session state (in memory).
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import app.records.RecordHolder;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class PersistedConfig {
  public static final long SESSION_TIMEOUT_MS = 1800000L;
  public final AnalyticsRuntime runtime;
  public final RecordHolder errorSample = new RecordHolder(this, "health_monitor");
  public final AtomicLong lastActivityTime = new AtomicLong();
  public final AtomicLong sessionId = new AtomicLong();
  public final AtomicBoolean newSession = new AtomicBoolean(true);
  public final AtomicReference<String> cachedReferrer = new AtomicReference<>();
  public boolean initialized = true;

  public PersistedConfig(AnalyticsRuntime runtime) {
    this.runtime = runtime;
  }

  public SharedPreferences getPreferences() {
    return runtime.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
  }

  public void checkOnWorkerThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("Call expected from worker thread");
    }
  }

  public boolean isSessionExpired(long now) {
    return now - lastActivityTime.get() > SESSION_TIMEOUT_MS;
  }
}
