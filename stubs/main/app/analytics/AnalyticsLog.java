// Stand-in for Play services' measurement logger internals: writes the measurement's messages to android.util.Log
// under its tag, at the level of the MessageLogger that writes them (verbose here).
package app.analytics;

import android.util.Log;

public class AnalyticsLog {
  public final String logTag = "FA";
  public final MessageLogger verbose = new MessageLogger(this, Log.VERBOSE, false, false);

  public void write(int level, boolean debug, boolean logSecrets, String message, Object arg1, Object arg2, Object arg3) {
    StringBuilder text = new StringBuilder(message);
    for (Object arg : new Object[] {arg1, arg2, arg3}) {
      if (arg != null) {
        text.append(text.length() == message.length() ? ": " : ", ").append(arg);
      }
    }
    Log.println(level, logTag, text.toString());
  }
}
