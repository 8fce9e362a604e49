// Stand-in for Play services measurement's logger (not rebuilt): warnings go to Android's log.
package measurement;

import android.util.Log;

public final class MeasurementLogger {
  public final Level warn = new Level();

  public static Object safeArg(String value) {
    return value;
  }

  public static final class Level {
    public void log(String message, Object... args) {
      StringBuilder line = new StringBuilder(message);
      for (Object arg : args) {
        line.append(", ").append(arg);
      }
      Log.w("FA", line.toString());
    }
  }
}
