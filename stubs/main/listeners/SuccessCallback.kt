// Stand-in for a success lambda of the Firebase plugins as the app's shrunk build names it (no served artifact has
// this name).
package listeners

fun interface SuccessCallback {
    fun invoke(value: Any?)
}
