// Stand-in for the custom tabs Flutter plugin's browser options: which browser opens the tab, with which headers.
package preferences;

import android.content.Context;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BrowserOptions {
  public final Object prefersExternalBrowser;
  public final Object prefersDefaultBrowser;
  public final Object fallbackCustomTabs;
  public final Object headers;
  public final Object sessionPackageName;
  public final int kind;

  public BrowserOptions(Boolean prefersExternalBrowser, Boolean prefersDefaultBrowser, Set<?> fallbackCustomTabs,
      java.util.Map<?, ?> headers, String sessionPackageName, int kind) {
    this.prefersExternalBrowser = prefersExternalBrowser;
    this.prefersDefaultBrowser = prefersDefaultBrowser;
    this.fallbackCustomTabs = fallbackCustomTabs;
    this.headers = headers;
    this.sessionPackageName = sessionPackageName;
    this.kind = kind;
  }

  /** The fallback browsers given that are installed on this device, in the order given. */
  public Set<String> createFallbackFilter(Context context) {
    Set<String> installed = new LinkedHashSet<>();
    if (fallbackCustomTabs != null) {
      for (Object name : (Set<?>) fallbackCustomTabs) {
        try {
          context.getPackageManager().getPackageInfo((String) name, 0);
          installed.add((String) name);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
          // not installed
        }
      }
    }
    return installed;
  }
}
