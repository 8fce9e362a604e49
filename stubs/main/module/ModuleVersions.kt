// Stand-in for Play services' DynamiteModule version lookup (not served), as the app's shrunk build names it.
package module

import android.content.Context

interface ModuleVersions {
  fun getLocalVersion(context: Context, moduleId: String?): Int

  fun getRemoteVersion(context: Context, moduleId: String?, forceStaging: Boolean): Int
}
