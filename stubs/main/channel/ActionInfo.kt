// Stand-in for Firebase Auth's action-code info (not served; a sign-in service), as the app's shrunk build names it.
package channel

interface ActionInfo {
    fun email(): String?
}
