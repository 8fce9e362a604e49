// Stand-in for media3's common util Log: the player's logging, to android.util.Log.
package util;

import android.util.Log;

public final class Logger {
  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void error(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }
}
