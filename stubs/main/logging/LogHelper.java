// Stand-in for the camera library's logger as the app's shrunk build names it (no served artifact has this name).
package logging;

import android.util.Log;

public final class LogHelper {
  public static void error(String tag, String message, Throwable t) {
    Log.e(tag, message, t);
  }

  public static void logError(String prefix, String message, String tag) {
    Log.e(tag, prefix + message);
  }
}
