// Stand-in for Play services' measurement logger internals: writes the measurement's messages to android.util.Log
// under its tag, at the level of the MessageLogger that writes them.
package app.analytics;

import android.util.Log;

public class AnalyticsLog {
  public final Object runtime;
  public final String logTag = "FA";
  public final MessageLogger verbose = new MessageLogger(this, Log.VERBOSE, false, false);
  public final MessageLogger error = new MessageLogger(this, Log.ERROR, false, false);
  public char processMarker;
  public long versionCode = -1;

  public AnalyticsLog(AnalyticsRuntime runtime) {
    this.runtime = runtime;
  }

  public String getTag() {
    return logTag;
  }

  public void write(int level, boolean debug, boolean logSecrets, String message, Object arg1, Object arg2, Object arg3) {
    Log.println(level, logTag, format(false, message, arg1, arg2, arg3));
  }

  /** The message, then the arguments that are given, after a colon and between commas. */
  public static String format(boolean safe, String message, Object arg1, Object arg2, Object arg3) {
    StringBuilder text = new StringBuilder(message == null ? "" : message);
    String separator = ": ";
    for (Object arg : new Object[] {arg1, arg2, arg3}) {
      if (arg != null) {
        text.append(separator).append(arg);
        separator = ", ";
      }
    }
    return text.toString();
  }
}
