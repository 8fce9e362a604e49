// Stand-in for the firebase_core Flutter plugin's registry (no served artifact has it): the constants each registered
// Firebase plugin gives an app.
package io.flutter.plugins.firebase.core

import app.appcore.AppInstance
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object FlutterFirebasePluginRegistry {
    @JvmField
    val constants = HashMap<String, (AppInstance) -> Any?>()

    @JvmStatic
    fun getPluginConstantsForFirebaseApp(app: AppInstance): Task<Map<String, Any?>> =
        Tasks.forResult(constants.mapValues { it.value(app) })
}
