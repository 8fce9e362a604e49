// Stand-in for Play services' DynamiteModule VersionPolicy, under the name the build gave it: picks the local or the
// remote copy of a module.
package modules;

import android.content.Context;
import selection.ModuleSelection;

public interface ModulePolicy {
  ModuleSelection selectModule(Context context, String moduleId, ModuleVersions versions);
}
