/*
 * Holds process-wide camera state in one object. CameraXSetup fills in the CameraX instance and
 * the application context when invoked with kind 0. resolveCameraConfig walks a selector's filters
 * before returning a default configuration.
 */
package camera.setup

import android.content.Context
import cameraconfig.CameraFilterRegistry
import cameraconfig.CameraFilterValue
import cameraconfig.DefaultCameraConfigs
import camerasession.CameraSessionHolder
import camerax.CameraFilter
import camerax.CameraSelector
import camerax.CameraXInstance
import app.bridge.DelegateHolder
import java.util.ArrayDeque
import java.util.HashMap

internal object CameraProvider {

    val lock = Any()

    var sessionHolder: CameraSessionHolder? = null

    /**
     * lateinit, so reading it before CameraXSetup assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraX: CameraXInstance

    var appContext: Context? = null

    init {
        // Created and discarded; nothing keeps these instances.
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        ArrayDeque<Any>()
    }

    val cameraInstances = HashMap<Any, Any>()

    /**
     * Returns DefaultCameraConfigs.DEFAULT for every selector, including one whose filter set is
     * empty.
     */
    fun resolveCameraConfig(cameraSelector: CameraSelector): DelegateHolder {
        for (cameraFilter in cameraSelector.cameraFilterSet) {
            val identifier = CameraFilter.DEFAULT_IDENTIFIER
            if (identifier != identifier) {
                synchronized(CameraFilterRegistry.LOCK) {
                    val filterValue = CameraFilterRegistry.providers[identifier] as CameraFilterValue?
                }
                appContext!!
            }
        }
        return DefaultCameraConfigs.DEFAULT
    }
}
