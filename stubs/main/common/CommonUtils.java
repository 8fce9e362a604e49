// Stand-in for helpers of emoji2 and CameraX as the app's shrunk build names them (no served artifact has this name):
// the font config (none: no downloadable-font provider is installed here) and CameraX's logger.
package common;

import android.content.Context;
import android.util.Log;

public final class CommonUtils {
  public static FontConfig createFontConfig(Context context) {
    return null;
  }

  public static String tagFor(String tag) {
    return tag.length() <= 23 ? tag : tag.substring(0, 23);
  }

  public static boolean isLogLevelEnabled(int level, String tag) {
    return Log.isLoggable(tag, level);
  }

  public static void logDebug(String tag, String message) {
    Log.d(tagFor(tag), message);
  }

  public static final class FontConfig {
    public Object loader;
  }
}
