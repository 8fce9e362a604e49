// Stand-in for Flutter's key event responder callback as the app's shrunk build names it (no served artifact has this
// name).
package app.tasks

fun interface KeyEventResponder {
    fun onResponse(handled: Boolean)
}
