// Stand-in for androidx.browser's CustomTabColorSchemeParams: the toolbar and navigation bar colours of one colour
// scheme, as the extras that browsers read.
package shared;

import android.os.Bundle;

public final class ColorSchemeParams {
  public final Integer toolbarColor;
  public final Integer secondaryToolbarColor;
  public final Integer navigationBarColor;
  public final Integer navigationBarDividerColor;

  public ColorSchemeParams(Integer toolbarColor, Integer secondaryToolbarColor, Integer navigationBarColor,
      Integer navigationBarDividerColor) {
    this.toolbarColor = toolbarColor;
    this.secondaryToolbarColor = secondaryToolbarColor;
    this.navigationBarColor = navigationBarColor;
    this.navigationBarDividerColor = navigationBarDividerColor;
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    put(bundle, "android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
    put(bundle, "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
    put(bundle, "androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor);
    put(bundle, "androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", navigationBarDividerColor);
    return bundle;
  }

  private static void put(Bundle bundle, String key, Integer color) {
    if (color != null) {
      bundle.putInt(key, color);
    }
  }
}
