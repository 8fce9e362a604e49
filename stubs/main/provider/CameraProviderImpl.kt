// Stand-in for CameraX's process camera provider and its camera repository as the app's shrunk build names them (no
// served artifact has these names): the cameras, their internal infos and the restricted-info cache.
package provider

import adapter.CameraKey
import android.hardware.camera2.CameraCharacteristics
import media.CompatibilityId
import media.RestrictedInfo
import selector.LensSelector

class CameraProviderImpl(@JvmField val cameraX: CameraRuntime?) {
    @JvmField val lock = Any()
    @JvmField val infoMap = HashMap<CameraKey, RestrictedInfo>()

    companion object {
        @JvmStatic
        fun configFor(provider: CameraProviderImpl, selector: LensSelector): CameraSetup = CameraSetup(CompatibilityId.DEFAULT)
    }
}

class CameraRuntime(@JvmField val repository: CameraRepository)

class CameraRepository(private val cameras: List<CameraEntry>) {
    fun cameras(): List<CameraEntry> = cameras
}

class CameraEntry(@JvmField val info: CameraInfoInternal)

class CameraInfoInternal(@JvmField val cameraId: String, @JvmField val characteristics: CameraCharacteristics) {
    fun lensFacing(): Int = if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) 0 else 1
}

class CameraSetup(@JvmField val compatibilityId: CompatibilityId)
