// Stand-in for media3's Log (media3 is not served): warnings go to Android's log.
package playback;

import android.util.Log;

public final class PlayerLog {
  private PlayerLog() {}

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }
}
