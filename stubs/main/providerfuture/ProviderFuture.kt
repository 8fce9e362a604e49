// Stand-in for CameraX's camera provider future as the app's shrunk build names it (no served artifact has this name).
package providerfuture

fun interface ProviderFuture {
    fun get(): Any?
}
