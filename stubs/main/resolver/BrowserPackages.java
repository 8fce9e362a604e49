// Stand-in for the custom tabs Flutter plugin's browser choice: the package that opens a custom tab. The default
// browser is taken when it serves custom tabs and is not to be ignored; else the first browser that serves them;
// else the first installed fallback; else none.
package resolver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.util.Set;

public final class BrowserPackages {
  public static String selectPackage(Context context, boolean ignoreDefault, Set<String> fallback) {
    PackageManager pm = context.getPackageManager();
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
    ResolveInfo preferred = pm.resolveActivity(view, 0);
    String defaultPackage = preferred == null ? null : preferred.activityInfo.packageName;
    String first = null;
    for (ResolveInfo info : pm.queryIntentActivities(view, 0)) {
      String name = info.activityInfo.packageName;
      Intent service = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(name);
      if (pm.resolveService(service, 0) != null) {
        if (!ignoreDefault && name.equals(defaultPackage)) {
          return name;
        }
        if (first == null) {
          first = name;
        }
      }
    }
    if (first != null) {
      return first;
    }
    return fallback.isEmpty() ? null : fallback.iterator().next();
  }
}
