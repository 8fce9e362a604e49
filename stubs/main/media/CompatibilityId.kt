// Stand-in for CameraX's camera-config compatibility id as the app's shrunk build names it (no served artifact has
// this name).
package media

data class CompatibilityId(val id: String) {
    companion object {
        @JvmField val DEFAULT = CompatibilityId("default")
    }
}
