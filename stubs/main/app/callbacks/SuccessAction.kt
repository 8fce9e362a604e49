// Stand-in for a success lambda of the Firebase plugins as the app's shrunk build names it (no served artifact has
// this name).
package app.callbacks

fun interface SuccessAction {
    fun invoke(value: Any?)
}
