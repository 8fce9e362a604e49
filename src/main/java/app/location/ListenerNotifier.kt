/*
 * Calls notifyListeners on every listener currently registered with the host.
 */
package app.location

class ListenerNotifier(
    val host: ListenerHost
) {

    fun notifyListeners() {
        for (listener in host.listeners) {
            listener.notifyListeners()
        }
    }

}
