// Stand-in for merged static helpers under a name no package has: in the role the custom tabs plugin gives it, it
// reads one colour scheme's params from Dart's map (colours as Long).
package com.bumptech.glide;

import app.callbacks2.PluginError;
import java.util.Map;
import shared.ColorSchemeParams;

public final class e_2 {
  public static ColorSchemeParams createColorSchemeParams(Map<?, ?> map) {
    if (map == null) {
      return null;
    }
    return new ColorSchemeParams(color(map, "toolbarColor"), color(map, "secondaryToolbarColor"),
        color(map, "navigationBarColor"), color(map, "navigationBarDividerColor"));
  }

  private static Integer color(Map<?, ?> map, String key) {
    Long value = (Long) map.get(key);
    return value == null ? null : value.intValue();
  }

  // In the role the Firebase Auth plugin gives it: an exception as the plugin's error.
  public static PluginError parserExceptionToFlutter(Exception exception) {
    if (exception == null) {
      return new PluginError("UNKNOWN", "An unknown error occurred", null);
    }
    return new PluginError(exception.getClass().getSimpleName(), exception.getMessage(), null);
  }

  // In the role the Firebase Auth plugin gives it: the error when no user is signed in.
  public static PluginError noUser() {
    return new PluginError("no-current-user", "No user currently signed in.", null);
  }
}
