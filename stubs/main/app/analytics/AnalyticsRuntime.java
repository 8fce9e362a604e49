// Stand-in for Play services' measurement (analytics) runtime internals, which send events to a server and are
// not rebuilt: the runtime's persisted config, logger, event logger, config and utilities, for one process.
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsRuntime {
  private static AnalyticsRuntime instance;
  public final Context context;
  public final PersistedConfig persistedConfig = new PersistedConfig(this);
  public final AnalyticsLog logger = new AnalyticsLog(this);
  public final EventLogger eventLogger = new EventLogger();
  public final AnalyticsConfig config = new AnalyticsConfig(this);
  public final AnalyticsUtils utils = new AnalyticsUtils();
  private final SessionState sessionState = new SessionState();
  private final SessionStore sessionStore = new SessionStore();
  private boolean enabled = true;

  public AnalyticsRuntime(Context context) {
    this.context = context;
  }

  /** The one runtime of the process, made on first use; the options given are not read here. */
  public static synchronized AnalyticsRuntime getInstance(Context context, Object options, Long firstOpenTime, Long lastOpenTime) {
    if (instance == null) {
      instance = new AnalyticsRuntime(context.getApplicationContext());
    }
    return instance;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public SessionStore getSessionStore() {
    return sessionStore;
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

  public static void checkStarted(Object part) {
    checkInitialized(part);
  }

  public static void checkInitialized(Object part) {
    if (part == null) {
      throw new IllegalStateException("Component not created");
    }
  }

  /** The logged events and user properties, in order, as text. */
  public static final class EventLogger {
    public final List<String> logged = new ArrayList<>();

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
      logged.add("property " + origin + " " + name + "=" + value);
    }

    public void logEvent(long timestamp, long realtime, Bundle params, String origin, String name) {
      logged.add("event " + origin + " " + name + " " + params);
    }
  }

  public static final class SessionState {
    public long engagementStartMs;

    public void reset() {
      engagementStartMs = 0;
    }
  }
}
