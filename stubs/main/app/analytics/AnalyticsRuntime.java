// Stand-in for Play services' measurement (analytics) service internals, which send events to a server and are
// not rebuilt: the host's persisted session state, logger, event logger and config, kept in memory.
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class AnalyticsRuntime {
  private static AnalyticsRuntime instance;
  public final PersistedState persistedState = new PersistedState();
  public final AnalyticsLog logger = new AnalyticsLog();
  public final EventLogger eventLogger = new EventLogger();
  public final Config config = new Config();
  private final SessionState sessionState = new SessionState();
  private boolean enabled = true;

  /** The one runtime of the process, made on first use; the options given are not read here. */
  public static synchronized AnalyticsRuntime getInstance(Context context, Object options, Long firstOpenTime, Long lastOpenTime) {
    if (instance == null) {
      instance = new AnalyticsRuntime();
    }
    return instance;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public SessionState sessionState() {
    return sessionState;
  }

  public static void checkState(Object part) {
    checkInitialized(part);
  }

  public static void checkLogger(Object part) {
    checkInitialized(part);
  }

  public static void checkEventLogger(Object part) {
    checkInitialized(part);
  }

  public static void checkInitialized(Object part) {
    if (part == null) {
      throw new IllegalStateException("Component not created");
    }
  }

  /** The session state that outlives a process: last activity, session id, a new-session flag, the referrer. */
  public static final class PersistedState {
    public static final long SESSION_TIMEOUT_MS = 1800000L;
    public final AtomicLong lastActivityTime = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicBoolean newSession = new AtomicBoolean(true);
    public final AtomicReference<String> cachedReferrer = new AtomicReference<>();

    public boolean isSessionExpired(long now) {
      return now - lastActivityTime.get() > SESSION_TIMEOUT_MS;
    }
  }

  /** The logged events and user properties, in order, as text. */
  public static final class EventLogger {
    public final java.util.List<String> logged = new java.util.ArrayList<>();

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
      logged.add("property " + origin + " " + name + "=" + value);
    }

    public void logEvent(long timestamp, long realtime, Bundle params, String origin, String name) {
      logged.add("event " + origin + " " + name + " " + params);
    }
  }

  public static final class Config {
    public boolean getBoolean(String appId, measurement.Flags.Flag flag) {
      return flag.defaultValue;
    }
  }

  public static final class SessionState {
    public long engagementStartMs;

    public void reset() {
      engagementStartMs = 0;
    }
  }
}
