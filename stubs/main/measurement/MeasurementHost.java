// Stand-in for Play services' measurement (analytics) service internals, which send events to a server and are
package measurement;

// not rebuilt: the host's persisted session state, logger, event logger and config, kept in memory.
import android.os.Bundle;
import android.util.Log;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class MeasurementHost {
  public final PersistedState persistedState = new PersistedState();
  public final MeasurementLogger logger = new MeasurementLogger();
  public final EventLogger eventLogger = new EventLogger();
  public final Config config = new Config();
  private final SessionState sessionState = new SessionState();
  private boolean enabled = true;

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
    public boolean getBoolean(String appId, Flags.Flag flag) {
      return flag.defaultValue;
    }
  }

  public static final class SessionState {
    public long engagementStartMs;

    public void reset() {
      engagementStartMs = 0;
    }
  }

  /** Logs at one level under the measurement tag. */
  public static final class Level {
    private final int priority;
    private final String tag;

    Level(int priority, String tag) {
      this.priority = priority;
      this.tag = tag;
    }

    public void log(String message) {
      Log.println(priority, tag, message);
    }

    public void logValue(Object value, String message) {
      Log.println(priority, tag, message + ": " + value);
    }
  }
}
