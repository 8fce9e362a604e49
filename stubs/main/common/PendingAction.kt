// Stand-in for a deferred action and its owner as the app's shrunk build names them (library not identified).
package common

interface ActionOwner

interface PendingAction {
    fun perform()
}
