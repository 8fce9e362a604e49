// Stand-in for Play services' DynamiteModule IVersions, under the name the build gave it: a module's local and remote
// versions.
package modules;

import android.content.Context;

public interface ModuleVersions {
  int getLocalVersion(Context context, String moduleId);

  int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
