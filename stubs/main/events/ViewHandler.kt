// Stand-in for media3's listener-set event as the app's shrunk build names it (no served artifact has this name): run
// once for each listener.
package events

interface ViewHandler {
    fun invoke(obj: Any?)
}
