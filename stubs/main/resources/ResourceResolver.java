// Stand-in for the custom tabs Flutter plugin's resource lookup: a resource of the app by type and name.
package resources;

import android.content.Context;

public final class ResourceResolver {
  public static int resolveIdentifier(Context context, String type, String name) {
    return name == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
