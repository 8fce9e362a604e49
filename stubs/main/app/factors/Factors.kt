// Stand-in for Firebase Auth's multi-factor assertions and credentials (not served; a sign-in service), as the app's
// shrunk build names them.
package app.factors

import com.google.firebase.auth.FirebaseAuth

open class FactorAssertion

class PhoneCredential(val verificationId: String?, val verificationCode: String?) {
    companion object {
        fun create(verificationId: String?, verificationCode: String?) = PhoneCredential(verificationId, verificationCode)
    }
}

class PhoneFactorAssertion(val credential: PhoneCredential) : FactorAssertion()

class TotpFactorAssertion : FactorAssertion()

/** Receives the result of a sign-in request for [auth]. */
class AuthResultCallback(val auth: FirebaseAuth)
