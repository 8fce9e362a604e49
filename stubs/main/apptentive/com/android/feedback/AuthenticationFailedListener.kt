// Stand-in for the Apptentive SDK's authentication failure callback and its reason (not served).
package apptentive.com.android.feedback

enum class AuthenticationFailedReason { UNKNOWN }

fun interface AuthenticationFailedListener {
    fun onAuthenticationFailed(reason: AuthenticationFailedReason)
}
