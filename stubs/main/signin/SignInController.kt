// Stand-in for the credentials play-services BeginSignIn controller (a sign-in service), as the app's shrunk build
// names it: the callback it answers.
package signin

import credential.CredentialCallback

class SignInController(private val callback: CredentialCallback) {
    fun callback(): CredentialCallback = callback
}
