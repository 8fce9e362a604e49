// Stand-in for Play services' DynamiteModule VersionPolicy (not served), as the app's shrunk build names it.
package module

import android.content.Context
import selection.ModuleChoice

interface ModulePolicy {
  fun decide(context: Context, moduleId: String?, versions: ModuleVersions): ModuleChoice
}
