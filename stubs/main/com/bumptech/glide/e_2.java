// Stand-in for an obfuscated class of the app's shrunk build that no served artifact has; in the role the custom
// tabs plugin gives it, it reads one colour scheme's params from Dart's map (colours as Long).
package com.bumptech.glide;

import java.util.Map;
import shared.ColorSchemeParams;

public final class e_2 {
  public static ColorSchemeParams b(Map<?, ?> map) {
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
}
