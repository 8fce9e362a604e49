// Stand-in for Firebase Auth's internal results (not served; a sign-in service), as the app's shrunk build names
// them: a sign-in result, a multi-factor resolver and session, a TOTP secret and the continuation that finishes a
// resolved sign-in.
package app.authimpl

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class AuthResultImpl

class SessionImpl(val sessionToken: String?)

class MultiFactorResolverImpl(val appName: String, val session: SessionImpl, val user: Any?)

class TotpSecretImpl(val interval: Int, val codeLength: Int, val deadline: Long, val algorithm: String?, val secretKey: String?)

/** Hands the resolved sign-in's task on as it is. */
class ResolveContinuation(private val resolver: MultiFactorResolverImpl, private val kind: Int) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = task
}
