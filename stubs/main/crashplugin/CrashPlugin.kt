// Stand-in for the firebase_crashlytics Flutter plugin (no served artifact has it), as the app's merged TaskRunner
// names it: whether collection is on for an app.
package crashplugin

import app.appcore.AppInstance
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashPlugin {
    companion object {
        @JvmStatic
        fun isCollectionEnabled(plugin: CrashPlugin?, app: AppInstance): Boolean =
            FirebaseCrashlytics.getInstance().collectionEnabled ?: app.isDataCollectionEnabled()
    }
}
