// Stand-in for the firebase_auth Flutter plugin's current-user lookup (no served artifact has it; a sign-in service).
package authutil

import authplugin.AppRef

class AuthUser(@JvmField val appName: String)

object AuthUsers {
    @JvmStatic
    fun currentUser(ref: AppRef?): AuthUser? = ref?.user as AuthUser?
}
