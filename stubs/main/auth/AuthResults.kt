// Stand-in for Firebase Auth's results (not served; a sign-in service), as the app's shrunk build names them: an
// auth result, the action-code result with its info, and a text result.
package auth

import channel.ActionInfo

interface AuthOutcome

class ActionResult(@JvmField val operation: Int, @JvmField val info: ActionInfo?)

class EmailChangeInfo(@JvmField val email: String?, @JvmField val credential: String?) : ActionInfo {
    override fun email(): String? = email
}

class TextResult(@JvmField val value: String?)
