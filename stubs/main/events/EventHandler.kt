// Stand-in for firebase-components' event handler as the app's shrunk build names it (no served artifact has this
// name).
package events

fun interface EventHandler {
    fun handle(event: Event)
}
