// Stand-in for CameraX's camera selector as the app's shrunk build names it (no served artifact has this name): the
// first camera with the lens facing it asks for.
package selector

import provider.CameraEntry

class LensSelector(private val lensFacing: Int) {
    fun select(cameras: List<CameraEntry>): CameraEntry =
        cameras.firstOrNull { it.info.lensFacing() == lensFacing } ?: throw IllegalArgumentException("No available camera can be found")

    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = LensSelector(1)
    }
}
